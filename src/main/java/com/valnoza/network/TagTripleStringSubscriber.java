/*
 * Posts a FollowUserEvent on the default EventBus for each result, carrying the three strings
 * given at construction so listeners can match the event to the request that made it.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.api.FollowUserEvent;

import org.greenrobot.eventbus.EventBus;

class TagTripleStringSubscriber extends ResultSubscriber<String> {
    final ApiRequester api;

    final String tag;
    final String extra;
    final String extra2;

    TagTripleStringSubscriber(ApiRequester api, String tag, String extra, String extra2) {
        this.api = api;
        this.tag = tag;
        this.extra = extra;
        this.extra2 = extra2;
    }

    @Override
    public void onNext(String resultData) {
        EventBus.getDefault().post(new FollowUserEvent(true, resultData, tag, extra, extra2));
    }

    @Override
    protected void onError(ResultException resultException) {
        // The error message replaces the response string in the second slot; the three constructor
        // strings are sent unchanged.
        EventBus.getDefault().post(new FollowUserEvent(false, resultException.getMsg(), tag, extra, extra2));
    }
}
