/*
 * Applies a page of category products to BuyClothesSuccessActivity, and pageMode chooses between a
 * full reload and an appended page.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CategoryInfoBean;
import com.valnoza.utils.CommonUtils;

class CategoryPageCallback extends ResultSubscriber<CategoryInfoBean> {
        final BuyClothesSuccessActivity activity;
        /**
         * Mode 1 replaces the list and ends the loading state; any other value, such as the 3 that
         * LoadMoreListener sends, appends to the list.
         */
        final int pageMode;

        CategoryPageCallback(BuyClothesSuccessActivity activity, int pageMode) {
            this.activity = activity;
            this.pageMode = pageMode;
        }

        public void onCategoryLoaded(CategoryInfoBean result) {
            if (pageMode == 1) {
                activity.pageInfo = result.pageInfo;
                activity.productList.clear();
                activity.productList.addAll(result.productList);
                activity.productAdapter.notifyDataSetChanged();
                // Load-more is turned off when this first page brings back no products.
                activity.recyclerView.setMoreEnabled(CommonUtils.isNotEmpty(result.productList));
                activity.updatePriceViews();
                activity.endNetAssessData();
            } else {
                activity.pageInfo = result.pageInfo;
                activity.productList.addAll(result.productList);
                activity.productAdapter.notifyDataSetChanged();
                // For appended pages only the pull-to-load footer is reset, but pageInfo still
                // advances, so the next load asks for the following page.
                activity.recyclerView.showPullToLoad();
            }
        }

        @Override
        protected void onError(ResultException e) {
            // In mode 1 an error still updates the price views and ends loading, so the screen
            // leaves its loading state even with no products.
            if (pageMode == 1) {
                activity.updatePriceViews();
                activity.endNetAssessData();
            } else {
                activity.recyclerView.showPullToLoad();
            }
        }

        @Override
        public void onNext(CategoryInfoBean categoryInfoBean) {
            onCategoryLoaded(categoryInfoBean);
        }
    }
