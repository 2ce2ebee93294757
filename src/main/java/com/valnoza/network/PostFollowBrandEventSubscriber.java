/*
 * Posts a FollowBrandEvent on the default EventBus for a string-result request: success carries
 * the returned text, failure carries the error's msg, and both carry the caller's tag.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.other.FollowBrandEvent;

import org.greenrobot.eventbus.EventBus;

class PostFollowBrandEventSubscriber extends ResultSubscriber<String> {

    final ApiRequester service;
    final String tag;

    PostFollowBrandEventSubscriber(ApiRequester service, String tag) {
        this.service = service;
        this.tag = tag;
    }

    public void postSuccess(String data) {
        EventBus.getDefault().post(new FollowBrandEvent(true, data, tag));
    }

    @Override
    protected void onError(ResultException e) {
        // Failure puts the error text in the same slot that success uses for data.
        EventBus.getDefault().post(new FollowBrandEvent(false, e.getMsg(), tag));
    }

    @Override
    public void onNext(String data) {
        postSuccess(data);
    }
}
