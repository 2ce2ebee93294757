package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

/**
 * For ApiRequester.reportLastUseInfo (the last-use report): the reply is not needed, so success and
 * errors are both dropped, as ApiRequests.resetTimeKeys does for the same report.
 */
class PairResultSubscriber extends ResultSubscriber<String> {

    final ApiRequester api;

    PairResultSubscriber(ApiRequester api) {
        this.api = api;
    }

    @Override
    public void onNext(String msg) {
    }

    @Override
    protected void onError(ResultException e) {
    }
}
