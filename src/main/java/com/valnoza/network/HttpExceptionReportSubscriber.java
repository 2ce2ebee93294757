package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

/**
 * For ApiRequester.reportHttpExceptions: the stored errors are cleared by HttpExceptionClearMapper
 * on success, so the outcome itself is dropped (a failed upload keeps them for the next report).
 */
class HttpExceptionReportSubscriber extends ResultSubscriber<String> {

    final ApiRequester api;

    HttpExceptionReportSubscriber(ApiRequester api) {
        this.api = api;
    }

    @Override
    public void onNext(String msg) {
    }

    @Override
    protected void onError(ResultException e) {
    }
}
