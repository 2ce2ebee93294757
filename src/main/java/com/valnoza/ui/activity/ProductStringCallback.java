/*
 * Subscriber for String results whose onNext and onError both do nothing, so the response and any
 * failure are discarded.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

class ProductStringCallback extends ResultSubscriber<String> {

    final NewProductDetailActivity activity;

    ProductStringCallback(NewProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(String s) {
    }

    @Override
    protected void onError(ResultException e) {

    }
}
