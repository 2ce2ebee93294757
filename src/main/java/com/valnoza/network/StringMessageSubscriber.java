/*
 * Posts a NewLoanResultEvent on the default EventBus with a success flag and one string: the
 * received value on success, or the ResultException's message on error. No tag or request code is
 * attached.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.data.NewLoanResultEvent;

import org.greenrobot.eventbus.EventBus;

class StringMessageSubscriber extends ResultSubscriber<String> {
    /*package*/ final ApiRequester api;

    /*package*/
    StringMessageSubscriber(ApiRequester api) {
        this.api = api;
    }

    @Override
    public void onNext(String data) {
        EventBus.getDefault().post(new NewLoanResultEvent(true, data));
    }

    @Override
    protected void onError(ResultException e) {
        EventBus.getDefault().post(new NewLoanResultEvent(false, e.getMsg()));
    }
}
