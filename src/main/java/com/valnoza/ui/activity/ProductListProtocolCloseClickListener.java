package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.api.ProductApi;

/**
 * Click handler that sends requestListAction, bound to the owning activity's lifecycle.
 */
class ProductListCallback$1 implements View.OnClickListener {

    final ProductListCallback owner;

    ProductListCallback$1(ProductListCallback callback) {
        owner = callback;
    }

    @Override
    public void onClick(View view) {
        ProductApi.getInstance().requestListAction(owner.activity.lifecycleDestroy(), new ProtocolDismissCallback(this));
    }
}
