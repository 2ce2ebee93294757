/*
 * Each load-more event starts the next section in turn: first comments, then recommended products,
 * and once both have started it turns load-more off. Each flag is set before its request, so a
 * repeated event does not start the same load twice.
 */
package com.valnoza.ui.activity;

import com.valnoza.widget.OnLoadMoreListener;

class ProductLoadMoreListener implements OnLoadMoreListener {

    final NewProductDetailActivity activity;

    ProductLoadMoreListener(NewProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (!activity.commentLoaded) {
            activity.commentLoaded = true;
            activity.loadFirstComments();
        } else if (!activity.recommendLoaded) {
            activity.recommendLoaded = true;
            activity.loadRecommendedProducts();
        } else {
            activity.rvProductDetail.setMoreEnabled(false);
        }
    }
}
