/*
 * Turns a string result into a ChangePasswordEvent on the default EventBus. Success sends true
 * with the string; failure sends false with the error's message.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.other.ChangePasswordEvent;

import org.greenrobot.eventbus.EventBus;

class MessageSubscriber2 extends ResultSubscriber<String> {

    final ApiRequester api;

    MessageSubscriber2(ApiRequester api) {
        this.api = api;
    }

    @Override
    public void onNext(String s) {
        postMessage(s);
    }

    public void postMessage(String smsId) {
        EventBus.getDefault().post(new ChangePasswordEvent(true, smsId));
    }

    @Override
    protected void onError(ResultException ex) {
        // The error text travels in the same field as the success string, so the boolean flag is
        // what tells the two apart.
        EventBus.getDefault().post(new ChangePasswordEvent(false, ex.getMsg()));
    }
}
