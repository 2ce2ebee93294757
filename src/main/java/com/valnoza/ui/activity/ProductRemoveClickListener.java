/*
 * Click handler that removes one product's order-detail id from the activity's review set, then
 * refreshes the submit button and reloads the review products.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.ui.bean.InnerProductBean;

class ProductRemoveClickListener implements View.OnClickListener {
    final InnerProductInjector injector;
    final InnerProductBean product;

    ProductRemoveClickListener(InnerProductInjector injector, InnerProductBean product) {
        this.injector = injector;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        // The id is removed first, so the refresh and fetch calls below run after it is gone.
        injector.activity.reviewDetailIds.remove(product.orderDetailId);
        injector.activity.refreshSubmitButton();
        injector.activity.fetchReviewProducts();
    }
}
