/*
 * Shows a product's comments in a paged list, loading them through ApiRequests and receiving the
 * replies as EventBus events. Each request carries a note taken from the Activity's toString() and
 * a type code: 1 for the first page, 3 for later pages. Handlers drop events whose note does not
 * match, so only replies to this instance's requests change its list. Like and unlike result
 * events change the like count and liked flag of the matching comment. The Activity registers on
 * the bus in onCreate and unregisters in onDestroy.
 */
package com.valnoza.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.adapter.ProductCommentAdapter;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.ui.event.product.CancelUserLikeReviewEvent;
import com.valnoza.ui.event.product.ProductCommentTotalEvent;
import com.valnoza.ui.event.product.UserLikeReviewEvent;
import com.valnoza.widget.LoadMoreRecycleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductCommentActivity extends BaseActivity {

    /**
     * Intent extra key under which the caller passes the product id.
     */
    public final static String intentKey = "ProductCommentActivity";

    String productId;

    private List<ProductCommentBean> comments;
    LoadMoreRecycleView listView;
    private ProductCommentAdapter adapter;
    PageBean pageInfo;

    private void initViews() {
        comments = new ArrayList<ProductCommentBean>();
        listView = (LoadMoreRecycleView) findViewById(R.id.rvProductCommentAll);
        adapter = new ProductCommentAdapter(mActivity, comments);
        listView.setLayoutManager(new LinearLayoutManager(mActivity));
        listView.setAdapter(adapter);
        listView.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // pageInfo stays null until a first page arrives, so load-more before then only
                // shows the no-more footer.
                if (pageInfo == null) {
                    listView.showNoMore();
                } else if (pageInfo.page >= pageInfo.totalPage) {
                    listView.showNoMore();
                } else {
                    // Advanced in place before the request so the next load asks for the following
                    // page. A successful reply then replaces pageInfo, and a failed one steps it back.
                    ++pageInfo.page;
                    ApiRequests.getInstance().requestProductComment(productId, pageInfo.page, 10, mActivity.toString(), 3);
                }
            }
        });
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ProductCommentActivity.this.finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CancelUserLikeReviewResultEvent(CancelUserLikeReviewEvent event) {
        // The note must be non-null here, since equals is called on it. Only the first comment
        // with a matching id changes; its count is clamped, so 0 goes to -1 and back to 0.
        if (event.isSuccess() && event.getNote().equals(mActivity.toString())) {
            for (ProductCommentBean bean : comments) {
                if (bean.id.equals(event.getReviewId())) {
                    --bean.likeCount;
                    bean.likeCount = Math.max(bean.likeCount, 0);
                    bean.userLiked = 0;
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取商品评论结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ProductFeedbackResult(ProductCommentTotalEvent event) {

        if (!toString().equals(event.getNote())) {
            return;
        }

        // Count 1 is the first page: success replaces the list and puts the total in the title,
        // failure calls refreshData. Count 3 is a later page: success appends, failure steps the
        // page number back so the same page is asked for again. Either way the footer returns to
        // pull-to-load.
        if (event.getCount() == 1) {
            if (event.isSuccess()) {
                comments.clear();
                comments.addAll(event.getCommentTotal().feedbackList);
                pageInfo = event.getCommentTotal().pageInfo;
                adapter.notifyDataSetChanged();
                // With pageInfo.totalNum 25 the title becomes the comment label followed by
                // "(25)".
                setTitle(getString(R.string.yies_productcomment) + "(" + pageInfo.totalNum + ")");
                endNetAssessData();
            } else {
                refreshData();
            }
        } else if (event.getCount() == 3) {
            if (event.isSuccess()) {
                comments.addAll(event.getCommentTotal().feedbackList);
                pageInfo = event.getCommentTotal().pageInfo;
                adapter.notifyDataSetChanged();
            } else if (pageInfo != null) {
                --pageInfo.page;
            }
            listView.showPullToLoad();
        }
    }

    /**
     * 用户点赞
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserLikeReviewResultEvent(UserLikeReviewEvent event) {
        // Unlike the cancel handler, the like count goes up with no upper bound, and only the
        // first comment with a matching id changes.
        if (event.isSuccess() && event.getNote().equals(mActivity.toString())) {
            for (ProductCommentBean bean : comments) {
                if (bean.id.equals(event.getReviewId())) {
                    ++bean.likeCount;
                    bean.userLiked = 1;
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // First page, ten items, type 1, so the reply is handled as a fresh load.
        ApiRequests.getInstance().requestProductComment(productId, 1, 10, this.toString(), 1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_productcomment);
        productId = getIntent().getStringExtra(intentKey);
        if (TextUtils.isEmpty(productId)) {
            finish();
        }
        initViews();
        // Registration comes after initViews so that an event handler always finds comments and
        // adapter set up.
        EventBus.getDefault().register(this);
        getDefaultData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
