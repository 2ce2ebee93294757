/*
 * Posts a StringTagEvent2 on the default EventBus carrying only a success flag and the tag given
 * at construction.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.api.StringTagEvent2;

import org.greenrobot.eventbus.EventBus;

class TagStringEventSubscriber extends ResultSubscriber<String> {
    final ApiRequester api;
    final String tag;

    TagStringEventSubscriber(ApiRequester api, String tag) {
        this.api = api;
        this.tag = tag;
    }

    @Override
    public void onNext(String resultData) {
        // The response string is not forwarded; listeners learn only success and the tag.
        EventBus.getDefault().post(new StringTagEvent2(true, tag));
    }

    @Override
    protected void onError(ResultException resultException) {
        // The error message is dropped too, so failures look alike apart from the tag.
        EventBus.getDefault().post(new StringTagEvent2(false, tag));
    }
}
