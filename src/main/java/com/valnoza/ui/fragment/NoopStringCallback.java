/*
 * Takes a String result for DressFragment and ignores both it and any error, so nothing in the
 * fragment changes whatever the request returns.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

class NoopStringCallback extends ResultSubscriber {
    final DressFragment fragment;

    NoopStringCallback(DressFragment fragment) {
        this.fragment = fragment;
    }

    public void handleString(String value) {
    }

    @Override
    protected void onError(ResultException e) {
    }

    @Override
    public void onNext(Object t) {
        String value = (String) t;
        handleString(value);
    }
}
