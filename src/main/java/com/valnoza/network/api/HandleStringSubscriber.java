/*
 * Result subscriber for string responses whose success and error callbacks both do nothing, so
 * both the result and any failure are discarded.
 */
package com.valnoza.network.api;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

class HandleStringSubscriber extends ResultSubscriber<String> {
    final ProductApi api;

    HandleStringSubscriber(ProductApi api) {
        this.api = api;
    }

    @Override
    protected void onError(ResultException e) {
    }

    @Override
    public void onNext(String string) {
        this.handleString(string);
    }

    public void handleString(String string) {
    }
}
