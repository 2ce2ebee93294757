/*
 * A ResultSubscriber for String results whose success and error handlers are empty, so the stream
 * is consumed with no visible effect.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

class StringSubscriber extends ResultSubscriber<String> {

    final ApiRequester service;

    StringSubscriber(ApiRequester service) {
        this.service = service;
    }

    /**
     * onSuccess is public and empty, so a subclass can override it to act on the text.
     */
    public void onSuccess(String restResult) {
    }

    @Override
    protected void onError(ResultException e) {
    }

    @Override
    public void onNext(String restResult) {
        onSuccess(restResult);
    }
}
