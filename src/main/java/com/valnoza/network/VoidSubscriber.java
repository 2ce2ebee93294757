/*
 * A ResultSubscriber for Void results whose handlers do nothing, so a stream runs only for its
 * side effects and its errors are absorbed.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

class VoidSubscriber extends ResultSubscriber<Void> {

    final ApiRequester service;

    VoidSubscriber(ApiRequester service) {
        this.service = service;
    }

    public void onSuccess(Void restResult) {
    }

    @Override
    protected void onError(ResultException e) {
    }

    @Override
    public void onNext(Void restResult) {
        onSuccess(restResult);
    }
}
