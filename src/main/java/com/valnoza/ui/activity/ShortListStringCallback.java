/*
 * Subscribes to a request whose result is cast to a String and then ignored. Errors are ignored
 * too, so this callback changes no activity state.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

class ShortListStringCallback extends ResultSubscriber {
    final ShortListActivity activity;

    ShortListStringCallback(ShortListActivity activity) {
        this.activity = activity;
    }

    public void handleResult(String result) {
    }

    @Override
    protected void onError(ResultException e) {
    }

    @Override
    public void onNext(Object t) {
        handleResult((String) t);
    }
}
