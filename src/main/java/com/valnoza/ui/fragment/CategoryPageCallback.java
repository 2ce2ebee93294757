/*
 * Applies a category page response to DressFragment, and loadType picks how: 1 is a first load, 2
 * a pull-to-refresh, 3 a load-more append and 4 a reload that also switches load-more on or off.
 * Each success branch tags the products against AppConfig.dislikeTagList and stores pageInfo,
 * which the load-more and refresh listeners read to pick the next page. On error, each type ends
 * only its own UI state: an error view, the refresh, the footer or the loading view.
 */
package com.valnoza.ui.fragment;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CategoryInfoBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.CommonUtils;

class CategoryPageCallback extends ResultSubscriber {
    final DressFragment fragment;
    final int loadType;

    CategoryPageCallback(DressFragment fragment, int loadType) {
        this.fragment = fragment;
        this.loadType = loadType;
    }

    public void handleCategoryInfo(CategoryInfoBean categoryInfo) {
        // b(-1) runs before any branch, so it happens for every loadType, including 3 and any
        // value outside 1 to 4.
        fragment.gridSpacingDecoration.b(-1);
        if (loadType == 1) {
            ProductBean.updateWishInfo(categoryInfo.productList, AppConfig.dislikeTagList);
            fragment.pageInfo = categoryInfo.pageInfo;
            fragment.products.clear();
            fragment.products.addAll(categoryInfo.productList);
            fragment.productAdapter.notifyDataSetChanged();
            fragment.restartAutoScroll(true);
            fragment.showContent();
        } else if (loadType == 2) {
            ProductBean.updateWishInfo(categoryInfo.productList, AppConfig.dislikeTagList);
            fragment.pageInfo = categoryInfo.pageInfo;
            fragment.products.clear();
            fragment.products.addAll(categoryInfo.productList);
            fragment.productAdapter.notifyDataSetChanged();
            fragment.restartAutoScroll(false);
            fragment.refreshLayout.finishRefresh();
            fragment.hideLoading();
        } else if (loadType == 3) {
            ProductBean.updateWishInfo(categoryInfo.productList, AppConfig.dislikeTagList);
            fragment.pageInfo = categoryInfo.pageInfo;
            // Type 3 appends without clearing, so earlier pages stay in the list while pageInfo
            // now describes the newest page.
            fragment.products.addAll(categoryInfo.productList);
            fragment.productAdapter.notifyDataSetChanged();
            // productList.b() is called for type 3 on both success and error, so the load-more
            // state ends either way.
            fragment.productList.b();
        } else if (loadType == 4) {
            ProductBean.updateWishInfo(categoryInfo.productList, AppConfig.dislikeTagList);
            fragment.pageInfo = categoryInfo.pageInfo;
            fragment.products.clear();
            fragment.products.addAll(categoryInfo.productList);
            fragment.productAdapter.notifyDataSetChanged();
            // Type 4 turns load-more on only when the reloaded list has at least one product; an
            // empty result turns it off.
            if (CommonUtils.isNotEmpty(fragment.products)) {
                fragment.productList.setMoreEnabled(true);
            } else {
                fragment.productList.setMoreEnabled(false);
            }
            fragment.restartAutoScroll(false);
            fragment.hideLoading();
        }
    }

    @Override
    protected void onError(ResultException e) {
        // A loadType other than 1 to 4 gets no handling on either the success or the error path.
        if (loadType == 1) {
            fragment.showError();
        } else if (loadType == 2) {
            fragment.refreshLayout.finishRefresh();
            fragment.hideLoading();
        } else if (loadType == 3) {
            fragment.productList.b();
        } else if (loadType == 4) {
            fragment.hideLoading();
        }
    }

    @Override
    public void onNext(Object t) {
        CategoryInfoBean categoryInfo = (CategoryInfoBean) t;
        handleCategoryInfo(categoryInfo);
    }
}
