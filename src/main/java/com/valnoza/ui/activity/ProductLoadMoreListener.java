package com.valnoza.ui.activity;

import com.valnoza.widget.OnLoadMoreListener;

class ProductLoadMoreListener implements OnLoadMoreListener {

    final NewProductDetailActivity activity;

    ProductLoadMoreListener(NewProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Each load-more runs the next stage in order: related products, then recommendations,
        // then load-more is switched off.
        if (!activity.relatedLoaded) {
            activity.relatedLoaded = true;
            activity.loadRelatedProducts();
        } else if (!activity.recommendLoaded) {
            activity.recommendLoaded = true;
            activity.loadRecommendations();
        } else {
            activity.recyclerView.setMoreEnabled(false);
        }
    }
}
