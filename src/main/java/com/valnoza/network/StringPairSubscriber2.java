/*
 * Posts a StringPairEvent on the default EventBus with the two strings from construction. It adds
 * either the delivered string with true or the error's message with false.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.other.StringPairEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * StringPair
 */

class StringPairSubscriber2 extends ResultSubscriber<String> {

    /**
     * Both strings are echoed unchanged in every event.
     */
    final String first;
    final String second;

    StringPairSubscriber2(ApiRequester apiRequester, String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onNext(String s) {
        onStringPair(s);
    }

    @Override
    protected void onError(ResultException error) {
        EventBus.getDefault().post(new StringPairEvent(false, error.getMsg(), first, second));
    }

    public void onStringPair(String s){
        EventBus.getDefault().post(new StringPairEvent(true, s, first, second));
    }
}
