/*
 * Turns a string result into a RepayResultEvent on the default EventBus. Success sends true with
 * the string; failure sends false with the error's message.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.other.RepayResultEvent;

import org.greenrobot.eventbus.EventBus;

class MessageStringSubscriber extends ResultSubscriber<String> {

    final ApiRequester api;

    MessageStringSubscriber(ApiRequester api) {
        this.api = api;
    }

    @Override
    public void onNext(String s) {
        postMessage(s);
    }

    public void postMessage(String smsId) {
        EventBus.getDefault().post(new RepayResultEvent(true, smsId));
    }

    @Override
    protected void onError(ResultException ex) {
        // The failure event carries ex.getMsg() in the same slot that the success string uses.
        EventBus.getDefault().post(new RepayResultEvent(false, ex.getMsg()));
    }
}
