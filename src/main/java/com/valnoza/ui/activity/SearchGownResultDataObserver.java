/*
 * Applies one page of search results to the activity, with loadType choosing how. Types 1, 2 and 4
 * replace the product list and scroll back to the top; 2 is used by pull-to-refresh and ends the
 * refresh, while 1 and 4 hide loading. Type 3, used by load-more, appends the next page. Each path
 * marks wish info on the new products against AppConfig.dislikeTagList and stores pageInfo, which
 * the load-more listener reads to pick the next page. Errors end the indicator of the matching
 * type, and any other loadType does nothing.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CategoryInfoBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.core.AppConfig;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtil;

/**
 * 加载完成
 */
class SearchGownResultDataObserver extends ResultSubscriber<CategoryInfoBean> {
    SearchGownResultDataObserver(SearchGownResultActivity activity, int loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    final SearchGownResultActivity activity;
    /**
     * Fixed per request: 1, 2 and 4 replace the list, and 3 appends.
     */
    final int loadType;

    public void onCategoryInfoLoaded(CategoryInfoBean root) {
        // 数据加载成功
        if (loadType == 1) {
            // Type 1 differs from 2 and 4: it hides the size bar on an empty result, and it calls
            // resetAutoScroll(true) after the list is shown, where 2 and 4 call
            // resetAutoScroll(false) before replacing it.
            ProductBean.updateWishInfo(root.productList, AppConfig.dislikeTagList);
            // 数据加载成功
            activity.pageInfo = root.pageInfo;
            activity.products.clear();
            activity.products.addAll(root.productList);
            activity.gownAdapter.notifyDataSetChanged();
            if (CommonUtils.isListNotEmpty(activity.products)) {
                activity.emptyLayout.setVisibility(View.GONE);
                activity.sizeLayout.setVisibility(View.VISIBLE);
            } else {
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.sizeLayout.setVisibility(View.GONE);
            }
            activity.productRecycler.showPullToLoad();
            activity.productRecycler.scrollToPosition(0);
            activity.productRecycler.setAdapter(activity.gownAdapter);
            activity.hideLoading();
            activity.resetAutoScroll(true);
        } else if (loadType == 2) {
            /*
             * 刷新
             */
            ProductBean.updateWishInfo(root.productList, AppConfig.dislikeTagList);
            // 数据加载成功
            activity.pageInfo = root.pageInfo;
            activity.resetAutoScroll(false);
            activity.products.clear();
            activity.products.addAll(root.productList);
            activity.gownAdapter.notifyDataSetChanged();
            if (CommonUtils.isListNotEmpty(activity.products)) {
                activity.emptyLayout.setVisibility(View.GONE);
                activity.sizeLayout.setVisibility(View.VISIBLE);
            } else {
                // Unlike type 1, an empty result here shows the empty layout but leaves sizeLayout
                // as it was.
                activity.emptyLayout.setVisibility(View.VISIBLE);
            }
            activity.productRecycler.showPullToLoad();
            activity.productRecycler.scrollToPosition(0);
            activity.productRecycler.setAdapter(activity.gownAdapter);
            // 刷新结束
            activity.refreshLayout.finishRefresh();
        } else if (loadType == 4) {
            ProductBean.updateWishInfo(root.productList, AppConfig.dislikeTagList);
            // 数据加载成功
            activity.pageInfo = root.pageInfo;
            activity.resetAutoScroll(false);
            activity.products.clear();
            activity.products.addAll(root.productList);
            activity.gownAdapter.notifyDataSetChanged();
            if (CommonUtils.isListNotEmpty(activity.products)) {
                activity.emptyLayout.setVisibility(View.GONE);
                activity.sizeLayout.setVisibility(View.VISIBLE);
            } else {
                activity.emptyLayout.setVisibility(View.VISIBLE);
            }
            activity.productRecycler.showPullToLoad();
            activity.productRecycler.scrollToPosition(0);
            activity.productRecycler.setAdapter(activity.gownAdapter);
            activity.hideLoading();
        } else if (loadType == 3) {
            ProductBean.updateWishInfo(root.productList, AppConfig.dislikeTagList);
            // Appending keeps earlier pages; pageInfo now names the page just loaded, so the next
            // load-more asks for the one after it.
            activity.pageInfo = root.pageInfo;
            activity.products.addAll(root.productList);
            activity.gownAdapter.notifyDataSetChanged();
            activity.productRecycler.showPullToLoad();
            // Any pending autoScrollTask is removed first, so this post replaces it and runs five
            // seconds after this page arrived.
            activity.productRecycler.removeCallbacks(activity.autoScrollTask);
            activity.productRecycler.postDelayed(activity.autoScrollTask, 5000L);
        }
    }

    @Override
    protected void onError(ResultException e) {
        // Only type 1 shows the error message; types 2 and 4 just end their indicator, and type 3
        // returns the footer to pull-to-load.
        if (loadType == 1) {
            ToastUtil.showAppToast(e.getMsg());
            activity.hideLoading();
        } else if (loadType == 2) {
            activity.refreshLayout.finishRefresh();
        } else if (loadType == 4) {
            activity.hideLoading();
        } else if (loadType == 3) {
            activity.productRecycler.showPullToLoad();
        }
    }

    @Override
    public void onNext(CategoryInfoBean root) {
        onCategoryInfoLoaded(root);
    }
}
