/*
 * Ignores every value and every error. The base class still converts failures and reports HTTP
 * errors and timeouts.
 */
package com.valnoza.network.api;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

class NoOpSubscriber extends ResultSubscriber<Object> {
    final ProductApi service;

    NoOpSubscriber(ProductApi service) {
        this.service = service;
    }

    @Override
    public void onNext(Object o) {
    }

    @Override
    protected void onError(ResultException e) {
    }
}
