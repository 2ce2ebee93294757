/*
 * Posts a LockStockResultEvent on the default EventBus carrying the tag given at construction.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.other.LockStockResultEvent;

import org.greenrobot.eventbus.EventBus;

class StringTagEventSubscriber extends ResultSubscriber<String> {
    final ApiRequester api;
    final String tag;

    StringTagEventSubscriber(ApiRequester api, String tag) {
        this.api = api;
        this.tag = tag;
    }

    @Override
    public void onNext(String resultData) {
        EventBus.getDefault().post(new LockStockResultEvent(true, resultData, tag));
    }

    @Override
    protected void onError(ResultException resultException) {
        // The error message replaces the response string in the second slot, so listeners must
        // read the flag to know which one they got.
        EventBus.getDefault().post(new LockStockResultEvent(false, resultException.getMsg(), tag));
    }
}
