/*
 * Posts a TagStringPairEvent on the default EventBus for each result, tagged with the string given
 * at construction.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.api.TagStringPairEvent;

import org.greenrobot.eventbus.EventBus;

class TagStringPairSubscriber extends ResultSubscriber<String> {
    final ApiRequester api;
    final String tag;

    TagStringPairSubscriber(ApiRequester api, String tag) {
        this.api = api;
        this.tag = tag;
    }

    @Override
    public void onNext(String resultData) {
        EventBus.getDefault().post(new TagStringPairEvent(true, tag, resultData));
    }

    @Override
    protected void onError(ResultException resultException) {
        // On failure the error message takes the response string's slot, so listeners read the
        // flag first.
        EventBus.getDefault().post(new TagStringPairEvent(false, tag, resultException.getMsg()));
    }
}
