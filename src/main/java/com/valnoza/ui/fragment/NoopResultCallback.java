/*
 * Result subscriber for NewHomePageHelper requests whose outcome is ignored. String results and
 * errors both do nothing.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

class NoopResultCallback extends ResultSubscriber {
    final NewHomePageHelper helper;

    NoopResultCallback(NewHomePageHelper helper) {
        this.helper = helper;
    }

    public void onSuccess(String result) {
    }

    @Override
    protected void onError(ResultException e) {
    }

    @Override
    public void onNext(Object result) {
        // A result that is not a String would fail this cast.
        this.onSuccess((String) result);
    }
}
