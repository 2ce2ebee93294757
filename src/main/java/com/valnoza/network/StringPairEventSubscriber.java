/*
 * Posts a CancelUserLikeReviewEvent on the default EventBus carrying the tag and extra string
 * given at construction.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.api.CancelUserLikeReviewEvent;

import org.greenrobot.eventbus.EventBus;

class StringPairEventSubscriber extends ResultSubscriber<String> {
    final ApiRequester api;
    final String tag;
    final String extra;

    StringPairEventSubscriber(ApiRequester api, String tag, String extra) {
        this.api = api;
        this.tag = tag;
        this.extra = extra;
    }

    @Override
    public void onNext(String resultData) {
        // The response string is ignored; listeners learn only that the call succeeded and which
        // tag and extra it belongs to.
        EventBus.getDefault().post(new CancelUserLikeReviewEvent(true, tag, extra));
    }

    @Override
    protected void onError(ResultException resultException) {
        // The error message is dropped as well, so failure differs from success only in the flag.
        EventBus.getDefault().post(new CancelUserLikeReviewEvent(false, tag, extra));
    }
}
