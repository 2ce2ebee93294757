/*
 * Posts a SubscribeEventResultEvent on the default EventBus for each outcome of subscribeEvent.
 * Success carries the mapped string, and failure carries the error's message. Both are tagged with
 * the name passed in.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.other.SubscribeEventResultEvent;

import org.greenrobot.eventbus.EventBus;

class TextEventSubscriber extends ResultSubscriber<String> {
    @Override
    public void onNext(String s) {
        EventBus.getDefault().post(new SubscribeEventResultEvent(true, s, tag));
    }


    @Override
    protected void onError(ResultException ex) {
        EventBus.getDefault().post(new SubscribeEventResultEvent(false, ex.getMsg(), tag));

    }

    TextEventSubscriber(ApiRequester requester, String tag) {

        this.tag = tag;
    }

    private String tag;
}
