/*
 * Reports a string request's outcome as a DelSubWishlistResultEvent on the default EventBus,
 * echoing the int code and tag given at construction so listeners can match the event to their
 * request.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.other.DelSubWishlistResultEvent;

import org.greenrobot.eventbus.EventBus;

class IntTagStringEventSubscriber extends ResultSubscriber<String> {
    final ApiRequester api;
    final int code;
    final String tag;

    IntTagStringEventSubscriber(ApiRequester api, int code, String tag) {
        this.api = api;
        this.code = code;
        this.tag = tag;
    }

    @Override
    public void onNext(String resultData) {
        EventBus.getDefault().post(new DelSubWishlistResultEvent(true, resultData, code, tag));
    }

    @Override
    protected void onError(ResultException resultException) {
        // The slot that held the response string on success carries the error message here.
        EventBus.getDefault().post(new DelSubWishlistResultEvent(false, resultException.getMsg(), code, tag));
    }
}
