package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.other.BrandFollowEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * For ApiRequester.followBrand (follow or unfollow a brand): posts BrandFollowEvent with the tag,
 * carrying the server msg on success and the error text on failure.
 */
class PostZEventSubscriber extends ResultSubscriber<String> {

    final ApiRequester api;
    final String tag;

    PostZEventSubscriber(ApiRequester api, String tag) {
        this.api = api;
        this.tag = tag;
    }

    @Override
    public void onNext(String msg) {
        EventBus.getDefault().post(new BrandFollowEvent(true, msg, tag));
    }

    @Override
    protected void onError(ResultException e) {
        EventBus.getDefault().post(new BrandFollowEvent(false, e.getMsg(), tag));
    }
}
