/*
 * Subscribes to a request for ProductDetailActivity and discards the outcome: the result string is
 * cast and passed to an empty handler, and errors are ignored.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

class EmptyResultSubscriber extends ResultSubscriber {
    final ProductDetailActivity activity;

    EmptyResultSubscriber(ProductDetailActivity activity) {
        this.activity = activity;
    }

    public void handleResult(String s) {
    }

    @Override
    protected void onError(ResultException resultException) {
    }

    @Override
    public void onNext(Object obj) {
        handleResult((String) obj);
    }
}
