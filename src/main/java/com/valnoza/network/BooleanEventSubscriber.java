/*
 * Reports the outcome of a Boolean request by posting a BooleanResultEvent on the default
 * EventBus.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.other.BooleanResultEvent;

import org.greenrobot.eventbus.EventBus;

class BooleanEventSubscriber extends ResultSubscriber<Boolean> {
    final ApiRequester api;

    BooleanEventSubscriber(ApiRequester api) {
        this.api = api;
    }

    @Override
    public void onNext(Boolean resultData) {
        EventBus.getDefault().post(new BooleanResultEvent(true, null, resultData));
    }

    @Override
    protected void onError(ResultException resultException) {
        // On failure the error message is passed along and the value is forced to false, so
        // listeners must read the success flag before trusting the value.
        EventBus.getDefault().post(new BooleanResultEvent(false, resultException.getMsg(), false));
    }
}
