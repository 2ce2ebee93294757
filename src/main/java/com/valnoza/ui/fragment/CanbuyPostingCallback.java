/*
 * Takes a String result for CanbuyPostingFragment and discards it; the success and error paths
 * both do nothing, so the fragment is unchanged whatever the request returns.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

class CanbuyPostingCallback extends ResultSubscriber {
    final CanbuyPostingFragment fragment;

    CanbuyPostingCallback(CanbuyPostingFragment fragment) {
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
