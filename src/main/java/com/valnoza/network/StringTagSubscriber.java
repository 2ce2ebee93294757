/*
 * Posts a CancelAddClothCouponResultEvent on the default EventBus carrying the caller's tag on
 * both paths. The message slot holds the received string on success, or the ResultException's
 * message on error.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.other.CancelAddClothCouponResultEvent;

import org.greenrobot.eventbus.EventBus;

class StringTagSubscriber extends ResultSubscriber<String> {
    /*package*/ final ApiRequester api;
    final String tag;

    /*package*/
    StringTagSubscriber(ApiRequester api, String tag) {
        this.api = api;
        this.tag = tag;
    }

    @Override
    public void onNext(String data) {
        EventBus.getDefault().post(new CancelAddClothCouponResultEvent(true, data, tag));
    }

    @Override
    protected void onError(ResultException e) {
        EventBus.getDefault().post(new CancelAddClothCouponResultEvent(false, e.getMsg(), tag));
    }
}
