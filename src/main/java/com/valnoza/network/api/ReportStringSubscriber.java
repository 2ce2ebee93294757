package com.valnoza.network.api;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

/**
 * Fire-and-forget subscriber. Both results and errors are dropped, so nothing is posted or shown
 * for this report.
 */
class ReportStringSubscriber extends ResultSubscriber<String> {
    final ProductApi owner;

    ReportStringSubscriber(ProductApi paramProductApi) {
        this.owner = paramProductApi;
    }

    public void ignoreString(String localString) {
    }

    @Override
    protected void onError(ResultException paramResultException) {
    }

    @Override
    public void onNext(String localString) {
        ignoreString(localString);
    }
}
