/*
 * Result subscriber that drops both the emitted value and any error, so subscribing to it has no
 * visible effect on success or failure.
 */
package com.valnoza.network.api;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

class NoopSubscriber2 extends ResultSubscriber<Object> {
    final ProductApi api;

    NoopSubscriber2(ProductApi api) {
        this.api = api;
    }

    @Override
    protected void onError(ResultException e) {
    }

    @Override
    public void onNext(Object o) {
    }
}
