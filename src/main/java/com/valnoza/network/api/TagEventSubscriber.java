/*
 * Result subscriber that reports only whether a request succeeded, posting a TagEvent with the
 * caller's tag on the default EventBus; the response string is not included.
 */
package com.valnoza.network.api;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.network.TagEvent;

import org.greenrobot.eventbus.EventBus;

class TagEventSubscriber extends ResultSubscriber<String> {
    final ProductApi api;
    final String tag;

    TagEventSubscriber(ProductApi api, String tag) {
        this.api = api;
        this.tag = tag;
    }

    @Override
    protected void onError(ResultException resultException) {
        // A failure posts false with the same tag, so one receiver handles both outcomes.
        EventBus.getDefault().post(new TagEvent(false, this.tag));
    }

    @Override
    public void onNext(String s) {
        this.postSuccessEvent(s);
    }

    public void postSuccessEvent(String s) {
        EventBus.getDefault().post(new TagEvent(true, this.tag));
    }
}
