/*
 * Posts a StringPairResultEvent on the default EventBus carrying the two strings from
 * construction. It adds either the delivered string with true, or the error's message with false.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.other.StringPairResultEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * StringPair
 */

class StringPairSubscriber3 extends ResultSubscriber<String> {

    /**
     * Both strings are echoed unchanged in every event.
     */
    final String first;
    final String second;

    StringPairSubscriber3(ApiRequester apiRequester, String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onNext(String s) {
        onStringPairResult(s);
    }

    @Override
    protected void onError(ResultException error) {
        EventBus.getDefault().post(new StringPairResultEvent(false, error.getMsg(), first, second));
    }

    public void onStringPairResult(String s){
        EventBus.getDefault().post(new StringPairResultEvent(true, s, first, second));
    }
}
