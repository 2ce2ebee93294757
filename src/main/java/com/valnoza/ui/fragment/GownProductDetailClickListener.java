package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.network.api.ProductApi;

class GownProductDetailClickListener implements View.OnClickListener {
    /**
     * Held so onClick can reach its fragment; the detail callback gets this listener rather than
     * the callback itself.
     */
    final GownProductCallback callback;

    GownProductDetailClickListener(GownProductCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Each click starts a new detail load, tied to the fragment via bindUntilDestroy().
        ProductApi.getInstance().loadProductDetail(callback.fragment.bindUntilDestroy(), new GownProductDetailCallback(this));
    }
}
