package com.valnoza.network.api;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

/**
 * Fire-and-forget subscriber. Both results and errors are dropped, so nothing is posted or shown
 * for this upload.
 */
class UploadStringSubscriber extends ResultSubscriber<String> {
    final ProductApi owner;

    UploadStringSubscriber(ProductApi paramProductApi) {
        this.owner = paramProductApi;
    }

    public void ignoreUploadString(String paramString) {
    }

    @Override
    protected void onError(ResultException paramResultException) {
    }

    @Override
    public void onNext(String paramString) {
        ignoreUploadString(paramString);
    }
}
