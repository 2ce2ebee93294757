/*
 * Posts a TaggedStringEvent on the default EventBus with the tag from construction. It carries
 * either the delivered string with true, or the error's message with false.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.other.TaggedStringEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * StringMsg
 */

class TaggedStringSubscriber extends ResultSubscriber<String> {

    /**
     * Echoed unchanged in every event this subscriber posts.
     */
    final String tag;

    TaggedStringSubscriber(ApiRequester apiRequester, String tag) {
        this.tag = tag;
    }

    @Override
    public void onNext(String s) {
        onTaggedString(s);
    }

    @Override
    protected void onError(ResultException error) {
        EventBus.getDefault().post(new TaggedStringEvent(false, error.getMsg(), tag));
    }

    public void onTaggedString(String s){
        EventBus.getDefault().post(new TaggedStringEvent(true, s, tag));
    }
}
