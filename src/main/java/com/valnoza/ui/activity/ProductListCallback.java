/*
 * Applies a CategoryInfoBean page to GownActivity according to type: 1 for a fresh filtered load,
 * 2 for a pull refresh, 3 for a further page. Each success stores pageInfo for LoadMoreListener2,
 * rebuilds or extends products, and notifies productAdapter. Type 1 also returns the list to the
 * top and rebuilds the protocol notice. On error, type 1 calls onFilterLoaded(false), and types 2
 * and 3 close their indicators.
 */
package com.valnoza.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;

import com.valnoza.R;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CategoryInfoBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NoticeHelper;

/**
 * 商品列表加载回调
 * 处理商品列表数据加载成功和失败的回调
 */
class ProductListCallback extends ResultSubscriber {

    final GownActivity activity;
    /**
     * Fixed per instance. Any value other than 1, 2 or 3 makes both handlers do nothing.
     */
    final int type;

    ProductListCallback(GownActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void handleCategoryInfo(CategoryInfoBean bean) {
        if (type == 1) {
            activity.pageInfo = bean.pageInfo;
            activity.products.clear();
            // A null productList leaves products empty, which makes topPanel visible below.
            if (bean.productList != null) {
                activity.products.addAll(bean.productList);
            }
            activity.productAdapter.notifyDataSetChanged();
            // topPanel is shown only when no products are loaded.
            activity.topPanel.setVisibility(CommonUtils.isNotEmpty(activity.products) ? View.GONE : View.VISIBLE);
            activity.productList.loadMoreComplete();
            // New filter results start from the first item rather than the old scroll position.
            activity.productList.scrollToPosition(0);
            activity.scheduleLoadMore(true);
            activity.onFilterLoaded(true);
            // With protocalInfo present, a fresh notice view replaces any old one and
            // bottomContainer is shown and made clickable. Without it, the container is emptied
            // and hidden.
            if(null != bean.protocalInfo){
                activity.bottomContainer.setVisibility(View.VISIBLE);
                // The old views are removed before adding, so repeated loads never stack two
                // notices.
                activity.headerContainer.removeAllViews();
                activity.bottomContainer.setClickable(true);
                View view = NoticeHelper.createProtocolView(activity.mActivity, bean.protocalInfo);
                Button button = (Button) view.findViewById(R.id.btn_known);
                // The close listener keeps this callback, so ProtocolDismissCallback can reach the
                // activity through parent.callback.activity.
                button.setOnClickListener(new ProtocolCloseClickListener(this));
                activity.headerContainer.addView(view);
            }else{
                activity.headerContainer.removeAllViews();
                activity.bottomContainer.setVisibility(View.GONE);
            }
        } else if (type == 3) {
            activity.pageInfo = bean.pageInfo;
            // The page is appended to the existing products without clearing them.
            if (bean.productList != null) {
                activity.products.addAll(bean.productList);
            }
            activity.productAdapter.notifyDataSetChanged();
            activity.productList.loadMoreComplete();
        } else if (type == 2) {
            activity.pageInfo = bean.pageInfo;
            activity.products.clear();
            if (bean.productList != null) {
                activity.products.addAll(bean.productList);
            }
            activity.productAdapter.notifyDataSetChanged();
            // With four or fewer products the back-to-top button is hidden; with more, its
            // visibility is left as it was.
            if (activity.products.size() <=4) {
                activity.backToTopButton.setVisibility(View.GONE);
            }
            activity.topPanel.setVisibility(CommonUtils.isNotEmpty(activity.products) ? View.GONE : View.VISIBLE);
            activity.scheduleLoadMore(false);
            activity.refreshLayout.setRefreshing(false);
            // A refresh ends both the swipe indicator and the loading view, as its error path also
            // does.
            activity.hideLoading();
        }
    }

    @Override
    protected void onError(ResultException e) {
        if (type == 1) {
            activity.onFilterLoaded(false);
        } else if (type == 3) {
            activity.productList.loadMoreComplete();
        } else if (type == 2) {
            activity.refreshLayout.setRefreshing(false);
            activity.hideLoading();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onNext(Object object) {
        handleCategoryInfo((CategoryInfoBean) object);
    }
}
