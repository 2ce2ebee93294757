/*
 * Handles a click by asking the shared ProductApi instance for a list action, with results going
 * to a ProtocolDismissCallback built around this listener.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.api.ProductApi;

class ProductListProtocolCloseClickListener implements View.OnClickListener {

    final ProductListCallback owner;

    ProductListProtocolCloseClickListener(ProductListCallback callback) {
        owner = callback;
    }

    @Override
    public void onClick(View view) {
        // The request takes the owner activity's lifecycleDestroy() value; passing this listener
        // lets the callback reach owner.
        ProductApi.getInstance().requestListAction(owner.activity.lifecycleDestroy(), new ProtocolDismissCallback(this));
    }
}
