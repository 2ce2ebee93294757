/*
 * Connects the recommendation loading row in ProductDetailActivity to loadRecommendProducts.
 * Binding the row starts the load; a retry resets the flags, redraws the list and loads again.
 */
package com.valnoza.ui.activity;

import com.valnoza.ui.holder.LoadingCallback;
import com.valnoza.ui.holder.LoadingHolder;

class ProductDetailActionListener implements LoadingCallback {
    final ProductDetailActivity activity;

    ProductDetailActionListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingBound(LoadingHolder loadingHolder) {
        activity.loadRecommendProducts();
    }

    @Override
    public void onRetryClick(LoadingHolder loadingHolder) {
        // Clears isLoadingRecommend and marks the row as loading again before asking for
        // comments once more.
        activity.isLoadingRecommend = false;
        // Setting isLoading to true lets the row show loading again after RecommendListSubscriber
        // has set it to false on failure.
        activity.recommendLoadingBean.isLoading = true;
        activity.detailAdapter.notifyDataSetChanged();
        activity.loadRecommendProducts();
    }
}
