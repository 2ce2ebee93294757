/*
 * Publishes a string result as a SendPasswordVerificationEvent on the default EventBus. Success
 * sends true with the returned string; failure sends false with the error's message.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.other.SendPasswordVerificationEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * description : 获取验证码订阅者
 */
class StringResultSubscriber extends ResultSubscriber<String> {

    final ApiRequester api;

    StringResultSubscriber(ApiRequester api) {
        this.api = api;
    }

    @Override
    public void onNext(String s) {
        postResult(s);
    }

    public void postResult(String smsId) {
        EventBus.getDefault().post(new SendPasswordVerificationEvent(true, smsId));
    }

    @Override
    protected void onError(ResultException ex) {
        // Both outcomes use the same string slot, so listeners tell them apart by the boolean
        // flag.
        EventBus.getDefault().post(new SendPasswordVerificationEvent(false, ex.getMsg()));
    }
}
