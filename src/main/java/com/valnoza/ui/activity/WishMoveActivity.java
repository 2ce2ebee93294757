/*
 * Shows items loaded for the wish list given by the "WishListId" extra in a two-column grid, where
 * the user ticks several and adds them to that list. Pages of ten are requested through ApiRequest
 * and return as WishInfoEvent on EventBus, with request code 1 for the first page and 3 for
 * further pages. Each request carries the activity's toString() as a note so only its own replies
 * are handled. Selection lives on each WishBean's isSelect, and a successful add, reported by
 * PositionEvent, closes the screen with RESULT_OK.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.ui.adapter.WishMoveAdapter;
import com.valnoza.ui.bean.CategoryParamBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.WishBean;
import com.valnoza.ui.event.other.PositionEvent;
import com.valnoza.ui.event.product.WishInfoEvent;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadMoreRecycleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择商品添加到心愿单
 */
public class WishMoveActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout closeLayout;
    private TextView nameText;
    private TextView sizeText;
    private TextView resetText;
    TextView addSizeText;
    private TextView addText;
    LoadMoreRecycleView wishRecyclerView;
    WishMoveAdapter adapter;
    List<WishBean> wishList;
    private RelativeLayout emptyLayout;
    CategoryParamBean paramBean;

    int wishListId;
    private String wishListName;
    PageBean pageInfo;
    /**
     * Positions 0 and 1 form the first row of the two-span grid. Even positions are the left
     * column, with 8 outside and 3 inside, so the gap between columns is 3 + 3.
     */
    private RecyclerView.ItemDecoration spacingDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            //第一行上边距10dp，其他行上边距6dp
            outRect.top = CommonUtils.dipToPx(mActivity,
                (parent.getChildLayoutPosition(view) == 0
                    || parent.getChildLayoutPosition(view) == 1) ? 10 : 6);

            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                //偶数:左边距==8dp,右边距==3dp
                outRect.left = CommonUtils.dipToPx(mActivity, 8);
                outRect.right = CommonUtils.dipToPx(mActivity, 3);

            } else {//反之
                outRect.right = CommonUtils.dipToPx(mActivity, 8);
                outRect.left = CommonUtils.dipToPx(mActivity, 3);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_wishmove);
        HideTopbar();
        wishListId = getIntent().getIntExtra("WishListId", 0);
        wishListName = getIntent().getStringExtra("WishListName");
        // The name and ID must be read before initViews, which shows the name. initData must run
        // before the first request so the list, adapter and paramBean exist when a reply arrives.
        initViews();
        initData();
        // Registered before getDefaultData so the first page's reply can be delivered.
        EventBus.getDefault().register(this);
        getDefaultData();
    }

    private void initViews() {
        closeLayout = (RelativeLayout) findViewById(R.id.rlWishClose);
        nameText = (TextView) findViewById(R.id.tvWishlistName);
        sizeText = (TextView) findViewById(R.id.tvWishlistSize);
        resetText = (TextView) findViewById(R.id.tvWishlistReset);
        addSizeText = (TextView) findViewById(R.id.tvWishlistAddSize);
        addText = (TextView) findViewById(R.id.tvWishlistAdd);
        wishRecyclerView = (LoadMoreRecycleView) findViewById(R.id.rvWishlist);
        emptyLayout = (RelativeLayout) findViewById(R.id.rlWishMoveEmpty);

        closeLayout.setOnClickListener(this);
        resetText.setOnClickListener(this);
        addText.setOnClickListener(this);

        nameText.setText(wishListName);
    }

    private void initData() {
        paramBean = new CategoryParamBean();
        paramBean.stockFirst = "1";
        wishList = new ArrayList<>();
        addSizeText.setText("0");
        adapter = new WishMoveAdapter(mActivity, wishList);
        wishRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        wishRecyclerView.addItemDecoration(spacingDecoration);
        wishRecyclerView.setAdapter(adapter);
        adapter.setListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                // Toggles the tapped item, redraws the grid and recounts the selection from the
                // whole list.
                wishList.get(position).isSelect = !wishList.get(position).isSelect;
                adapter.notifyDataSetChanged();
                addSizeText.setText(String.valueOf(WishBean.getSelectSize(wishList)));
            }
        });
        wishRecyclerView.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A null pageInfo means no first page has been received yet, so only the footer is
                // reset. With page 2 of totalPage 2, the next check shows no more.
                if (pageInfo == null) {
                    wishRecyclerView.showPullToLoad();
                    return;
                }
                int currentPage = pageInfo.page;
                if (currentPage >= pageInfo.totalPage) {//没有更多了
                    wishRecyclerView.showNoMore();
                    return;
                }
                // Requests the next page with code 3, which GetWishData appends instead of
                // replacing.
                ApiRequest.getInstance()
                    .loadWishInfo(currentPage + 1, 10, paramBean, "", 3, "", String.valueOf(wishListId),
                        mActivity.toString());
            }
        });
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ApiRequest.getInstance().loadWishInfo(1, 10, paramBean, "", 1, "", String.valueOf(wishListId),
            mActivity.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetWishData(WishInfoEvent event) {
        // Replies carrying another screen's note are ignored.
        if (!mActivity.toString().equals(event.getNote())) {//防止其他界面干扰
            return;
        }
        // A successful first page replaces the list after resetWish and shows the empty view only
        // when no items came back; a failed one calls refreshData.
        if (event.getCount() == 1) {
            if (event.isSuccess()) {
                pageInfo = event.getWishInfo().pageInfo;
                if (pageInfo != null) {
                    sizeText.setText(
                        String.format(getString(R.string.yies_wishmove_size), String.valueOf(pageInfo.totalNum)));
                }
                if (CommonUtils.isNotEmpty(event.getWishInfo().wishlist)) {
                    wishList.clear();
                    WishBean.resetWish(event.getWishInfo().wishlist);
                    wishList.addAll(event.getWishInfo().wishlist);
                    adapter.notifyDataSetChanged();
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                endNetAssessData();
            } else {
                refreshData();
            }
        } else if (event.getCount() == 3) {
            // Further pages are appended after resetWish, and the footer returns to pull-to-load
            // whether or not the request succeeded.
            if (event.isSuccess()) {
                pageInfo = event.getWishInfo().pageInfo;
                WishBean.resetWish(event.getWishInfo().wishlist);
                wishList.addAll(event.getWishInfo().wishlist);
                adapter.notifyDataSetChanged();
            }
            wishRecyclerView.showPullToLoad();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddItemsToSubWishlistResult(PositionEvent event) {
        if (event.isSuccess()) {
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtils.showToast(mActivity, event.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlWishClose:
                //关闭当前操作
                finish();
                break;
            case R.id.tvWishlistReset:
                //重置
                WishBean.resetWish(wishList);
                addSizeText.setText("0");
                adapter.notifyDataSetChanged();
                break;
            case R.id.tvWishlistAdd:
                //添加到心愿单
                String selectID = WishBean.getSelectID(wishList);
                if (TextUtils.isEmpty(selectID)) {
                    ToastUtils.showToast(mActivity, getString(R.string.yies_wishmove_select_empty));
                    return;
                }
                ApiRequests.getInstance().addItemsToSubWishlist(wishListId, selectID);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
