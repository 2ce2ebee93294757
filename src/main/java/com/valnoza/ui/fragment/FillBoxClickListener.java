/*
 * Asks the product API singleton to load fill-box data, tagging the request with the fragment's
 * string form.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.network.api.ProductApi;

class FillBoxClickListener implements View.OnClickListener {

    final NewBoxFragment fragment;

    FillBoxClickListener(NewBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ProductApi.getInstance().loadFillBox(fragment.toString());
    }
}
