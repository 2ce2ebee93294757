/*
 * Subscriber that ignores both a result and a ResultException, so a request given to it has no
 * visible outcome on success or failure.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

class EmptyLoginObserver extends ResultSubscriber<Object>{
    final NewLoginActivity activity;

    EmptyLoginObserver(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onError(ResultException e) {
        // NOP
    }

    @Override
    public void onNext(Object result) {
        // NOP
    }

}
