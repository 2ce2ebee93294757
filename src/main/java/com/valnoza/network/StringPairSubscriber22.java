/*
 * Posts a CategoryStringEvent on the default EventBus holding the two strings from construction.
 * It adds the delivered string with true, or the error's message with false on failure.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.other.CategoryStringEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * StringPair
 */

class StringPairSubscriber22 extends ResultSubscriber<String> {

    /**
     * Both strings are echoed unchanged in every event.
     */
    final String first;
    final String second;

    StringPairSubscriber22(ApiRequester apiRequester, String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onNext(String s) {
        onCategoryString(s);
    }

    @Override
    protected void onError(ResultException error) {
        EventBus.getDefault().post(new CategoryStringEvent(false, error.getMsg(), first, second));
    }

    public void onCategoryString(String s){
        EventBus.getDefault().post(new CategoryStringEvent(true, s, first, second));
    }
}
