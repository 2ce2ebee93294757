/*
 * Posts a FollowWishEvent on the default EventBus for a follow-brand request, carrying the outcome
 * flag, the bean or null, and the caller's tag.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.FollowBrandBean;
import com.valnoza.ui.event.result.FollowWishEvent;

import org.greenrobot.eventbus.EventBus;

class FollowBrandSubscriber extends ResultSubscriber<FollowBrandBean> {

    final ApiRequester service;
    /**
     * Sent back in both the success and the error event, so listeners can tell which request a
     * result belongs to.
     */
    final String tag;

    FollowBrandSubscriber(ApiRequester service, String tag) {
        this.service = service;
        this.tag = tag;
    }

    public void postSuccess(FollowBrandBean d) {
        EventBus.getDefault().post(new FollowWishEvent(true, d, tag));
    }

    @Override
    protected void onError(ResultException e) {
        EventBus.getDefault().post(new FollowWishEvent(false, null, tag));
    }

    @Override
    public void onNext(FollowBrandBean d) {
        postSuccess(d);
    }
}
