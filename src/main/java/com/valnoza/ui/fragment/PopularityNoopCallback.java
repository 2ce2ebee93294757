/*
 * Result subscriber for fragment requests whose outcome is ignored. String results and errors are
 * both dropped without any change to the UI.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

class PopularityNoopCallback extends ResultSubscriber {
    final NewHomePopularityLookFragment fragment;

    PopularityNoopCallback(NewHomePopularityLookFragment fragment) {
        this.fragment = fragment;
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
