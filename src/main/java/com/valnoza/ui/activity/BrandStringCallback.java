/*
 * Result subscriber that ignores the string result of a brand request. Both success and error are
 * no-ops, so nothing on screen changes whatever the outcome.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

class BrandStringCallback extends ResultSubscriber<String> {

    final BrandActivity activity;

    BrandStringCallback(BrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(String data) {
        onStringLoaded(data);
    }

    public void onStringLoaded(String data) {

    }

    @Override
    protected void onError(ResultException exception) {

    }
}
