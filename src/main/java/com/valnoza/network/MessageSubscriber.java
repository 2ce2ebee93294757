/*
 * Posts a UseAddClothesCouponResultEvent on the default EventBus with a success flag and a
 * message. The message is the received string on success, or the ResultException's message on
 * error, so both paths fill the same text slot.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.other.UseAddClothesCouponResultEvent;

import org.greenrobot.eventbus.EventBus;

class MessageSubscriber extends ResultSubscriber<String> {
    /*package*/ final ApiRequester api;

    /*package*/
    MessageSubscriber(ApiRequester api) {
        this.api = api;
    }

    @Override
    public void onNext(String data) {
        EventBus.getDefault().post(new UseAddClothesCouponResultEvent(true, data));
    }

    @Override
    protected void onError(ResultException e) {
        EventBus.getDefault().post(new UseAddClothesCouponResultEvent(false, e.getMsg()));
    }
}
