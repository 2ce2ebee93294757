/*
 * Shows every comment for a product under a header with a star score and a comment count, with
 * pull-to-refresh and load-more. start() passes the product id, count and score as strings, and
 * the header is filled from these rather than from the replies. loadComments fetches one page
 * through ApiRequest.loadPagedByCode, bound to lifecycleDestroy(). Its type argument decides how
 * the reply is applied: 1 is the first load (append, update the header, end the loading state), 2
 * is a refresh (replace the list, stop the refresh animation), 3 is load-more (append, reset the
 * footer). pageInfo from the latest reply decides whether more pages remain.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.adapter.ProductCommentListAdapter;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.ui.bean.ProductCommentTotilBean;
import com.valnoza.ui.view.Stars;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadMoreRecycleView;

import java.util.ArrayList;
import java.util.List;

public class ProductCommentListActivity extends BaseActivity {

    /**
     * Page size for the first load and for refreshes; load-more reuses the count the server sent
     * back in pageInfo.
     */
    int pageSize = 10;
    private String productId;
    private String feedBackCount;
    private String feedBackScore;
    PageBean pageInfo;

    private Stars ratingStars;
    private TextView numberText;
    SmartRefreshLayout refreshLayout;
    LoadMoreRecycleView recyclerView;
    ProductCommentListAdapter adapter;
    List<ProductCommentBean> comments = new ArrayList<>();

    public static void start(Activity activity, String productId, String feedBackCount, String feedBackScore) {
        Intent intent = new Intent(activity, ProductCommentListActivity.class);
        intent.putExtra("pid", productId);
        intent.putExtra("feedBackCount", feedBackCount);
        intent.putExtra("feedBackScore", feedBackScore);
        activity.startActivity(intent);
    }

    private void initViews() {
        setTitle("全部评价");
        // The header is inflated with no parent and handed to the list as its header view, not
        // added to the layout.
        View header = LayoutInflater.from(mActivity).inflate(R.layout.rl_comment_list_header, null);
        ratingStars = ((Stars) header.findViewById(R.id.rbHeaderCommentDown));
        numberText = ((TextView) header.findViewById(R.id.tvHeaderCommentNumDown));
        refreshLayout = findViewById(R.id.srlComment);
        recyclerView = findViewById(R.id.rvComment);
        recyclerView.setHeaderView(header);
        recyclerView.addItemDecoration(new ProductDetailItemDecoration());
        adapter = new ProductCommentListAdapter(mActivity, comments);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The footer is hidden while the list reloads from page 1.
                recyclerView.hideFooter();
                loadComments(1, pageSize, 2);
            }
        });
        recyclerView.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                if (pageInfo == null) {
                    recyclerView.showNoMore();
                } else if (pageInfo.page >= pageInfo.totalPage) {
                    recyclerView.showNoMore();
                } else {
                    // With page 2 of totalPage 5 this asks for page 3 at pageInfo.count items. The
                    // page number moves forward only when the reply replaces pageInfo.
                    loadComments(pageInfo.page + 1, pageInfo.count, 3);
                }
            }
        });
    }

    void loadComments(int page, int count, final int type) {

        // A null product id is sent as an empty string.
        ApiRequest.getInstance().loadPagedByCode((productId != null ? productId : ""), page, count, lifecycleDestroy(), new ResultCallback<ProductCommentTotilBean>() {
            @Override
            public void onNext(ProductCommentTotilBean productCommentTotilBean) {
                handleResult(productCommentTotilBean);
            }

            private void handleResult(ProductCommentTotilBean productCommentTotilBean) {
                // Any non-null reply replaces pageInfo, whatever its type, so a refresh resets
                // paging to the page-1 reply.
                if (productCommentTotilBean != null) {
                    pageInfo = productCommentTotilBean.pageInfo;
                }
                if (type == 1) {
                    if (productCommentTotilBean != null) {
                        comments.addAll(productCommentTotilBean.feedbackList);
                        adapter.notifyDataSetChanged();
                    }
                    // The header is updated even when the reply is null, because it relies on the
                    // counts from the Intent and on whether comments is empty.
                    updateScoreDisplay();
                    endNetAssessData();
                } else if (type == 3) {
                    if (productCommentTotilBean != null) {
                        comments.addAll(productCommentTotilBean.feedbackList);
                        adapter.notifyDataSetChanged();
                    }
                    recyclerView.showPullToLoad();
                } else if (type == 2) {
                    if (productCommentTotilBean != null) {
                        comments.clear();
                        comments.addAll(productCommentTotilBean.feedbackList);
                        adapter.notifyDataSetChanged();
                    }
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            protected void onError(ResultException e) {
                // A failure ends the loading state that matches the request type, so no spinner or
                // footer is left running, and then shows the server message.
                if (type == 1) {
                    endNetAssessData();
                } else if (type == 3) {
                    recyclerView.showPullToLoad();
                } else if (type == 2) {
                    refreshLayout.finishRefresh();
                }
                ToastUtils.showSlotToast(e.getMsg());
            }

        });

    }

    /***
     * 更新评分和评论数
     *
     */
    void updateScoreDisplay() {
        // If either the count or the score is not positive, the stars are hidden; with comments
        // listed the count text is hidden too, otherwise it reads "暂无商品评价". For example, count
        // "12" with score "4.5" shows 4.5 stars and the text "12".
        if (NumberUtils.parseIntOrDefault(feedBackCount) <= 0 || NumberUtils.parseFloatOrDefault(feedBackScore) <= 0) {
            if (CommonUtils.isNotEmpty(comments)) {
                ratingStars.setVisibility(View.GONE);
                numberText.setVisibility(View.GONE);
            } else {
                ratingStars.setVisibility(View.GONE);
                numberText.setText("暂无商品评价");
            }
        } else {
            ratingStars.setVisibility(View.VISIBLE);
            float score = NumberUtils.parseFloatOrDefault(feedBackScore);
            ratingStars.setRating(score);
            numberText.setText(feedBackCount);
        }
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        loadComments(1, pageSize, 1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_productcomment_list);
        productId = getIntent().getStringExtra("pid");
        feedBackCount = getIntent().getStringExtra("feedBackCount");
        feedBackScore = getIntent().getStringExtra("feedBackScore");
        // Hides the divider under the top bar.
        setTopBarDividerVisibility(View.GONE);

        initViews();

        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ProductCommentListActivity.this.finish();
            }
        });
        getDefaultData();
    }


    /**
     * Adds a 30 dp gap above every item except the one at adapter position 0.
     */
    public class ProductDetailItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemPosition = parent.getChildAdapterPosition(view);
            if (itemPosition != 0) {
                outRect.top = CommonUtils.dipToPx(YiApplication.getInstance(), 30.0F);
            }
        }
    }
}
