/*
 * Applies a product search response to SearchProductResultActivity, with mode choosing how. Each
 * mode first runs ProductBean.updateWishInfo on the new products with AppConfig.dislikeTagList,
 * then stores the page info. Mode 2 replaces the list, scrolls to the top and ends the
 * pull-to-refresh. Mode 3 appends a page and ends load-more. Any other mode replaces the list and
 * hides the loading view.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CategoryInfoBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.ToastUtil;

/**
 * 搜索结果页面-搜索请求处理回调
 */
class SearchProductCallback extends ResultSubscriber {

    final SearchProductResultActivity activity;
    /**
     * Fixed for each request; the same value chooses both the success handling and the error
     * handling below.
     */
    final int mode;

    SearchProductCallback(SearchProductResultActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void applyProductResult(CategoryInfoBean data) {
        activity.filterContainer.setVisibility(View.GONE);

        if (mode == 2) {
            ProductBean.updateWishInfo(data.productList, AppConfig.dislikeTagList);
            activity.pageBean = data.pageInfo;
            activity.productItems.clear();
            activity.productItems.addAll(data.productList);
            activity.productAdapter.notifyDataSetChanged();
            activity.productList.setVisibility(View.VISIBLE);
            activity.productList.loadMoreComplete();
            activity.productList.scrollToPosition(0);
            activity.productList.setAdapter(activity.productAdapter);
            activity.refreshLayout.finishRefresh();
        } else if (mode == 3) {
            ProductBean.updateWishInfo(data.productList, AppConfig.dislikeTagList);
            activity.pageBean = data.pageInfo;
            // No clear here, so the new page is added after the rows already shown.
            activity.productItems.addAll(data.productList);
            activity.productAdapter.notifyDataSetChanged();
            activity.productList.loadMoreComplete();
        } else {
            ProductBean.updateWishInfo(data.productList, AppConfig.dislikeTagList);
            activity.pageBean = data.pageInfo;
            activity.productItems.clear();
            activity.productItems.addAll(data.productList);
            activity.productAdapter.notifyDataSetChanged();
            activity.productList.loadMoreComplete();
            activity.productList.setAdapter(activity.productAdapter);
            activity.hideLoading();
        }
    }

    @Override
    protected void onError(ResultException exception) {
        // Only mode 1 tells the user, with a toast. Modes 2 and 3 just end their refresh or
        // load-more, and any other mode does nothing on error.
        if (mode == 1) {
            ToastUtil.showAppToast(exception.getMsg());
            activity.hideLoading();
        } else if (mode == 2) {
            activity.refreshLayout.finishRefresh();
        } else if (mode == 3) {
            activity.productList.loadMoreComplete();
        }
    }

    @Override
    public void onNext(Object o) {
        applyProductResult((CategoryInfoBean) o);
    }
}
