/*
 * Posts a DelItemFromSubWishlistResultEvent on the default EventBus for each result, echoing the
 * int code given at construction so listeners can tell requests apart.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.api.DelItemFromSubWishlistResultEvent;

import org.greenrobot.eventbus.EventBus;

class IntTagStringSubscriber extends ResultSubscriber<String> {
    final ApiRequester api;
    final int code;

    IntTagStringSubscriber(ApiRequester api, int code) {
        this.api = api;
        this.code = code;
    }

    @Override
    public void onNext(String resultData) {
        EventBus.getDefault().post(new DelItemFromSubWishlistResultEvent(true, resultData, code));
    }

    @Override
    protected void onError(ResultException resultException) {
        // On failure the error message takes the place of the response string, and the code is
        // still sent unchanged.
        EventBus.getDefault().post(new DelItemFromSubWishlistResultEvent(false, resultException.getMsg(), code));
    }
}
