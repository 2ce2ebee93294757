/*
 * Posts a UserInfoUpdateEvent on the default EventBus for a string-result request: success carries
 * the returned text, failure the error's msg, and both carry the caller's tag.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.other.UserInfoUpdateEvent;

import org.greenrobot.eventbus.EventBus;

class PostStringSubscriber extends ResultSubscriber<String> {

    final ApiRequester service;
    final String tag;

    PostStringSubscriber(ApiRequester service, String tag) {
        this.service = service;
        this.tag = tag;
    }

    public void postSuccess(String data) {
        EventBus.getDefault().post(new UserInfoUpdateEvent(true, data, tag));
    }

    @Override
    protected void onError(ResultException e) {
        // Failure text shares the data slot, so the boolean flag decides how to read it.
        EventBus.getDefault().post(new UserInfoUpdateEvent(false, e.getMsg(), tag));
    }

    @Override
    public void onNext(String data) {
        postSuccess(data);
    }
}
