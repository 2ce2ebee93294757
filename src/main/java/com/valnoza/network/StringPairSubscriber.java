/*
 * Posts a DepositRefundEvent on the default EventBus for each result, tagged with the string given
 * at construction.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.api.DepositRefundEvent;

import org.greenrobot.eventbus.EventBus;

class StringPairSubscriber extends ResultSubscriber<String> {
    final ApiRequester api;

    final String tag;

    StringPairSubscriber(ApiRequester api, String tag) {
        this.api = api;
        this.tag = tag;
    }

    @Override
    public void onNext(String resultData) {
        EventBus.getDefault().post(new DepositRefundEvent(true, tag, resultData));
    }

    @Override
    protected void onError(ResultException resultException) {
        // On failure the error message takes the place of the response string, so the same field
        // carries either one depending on the flag.
        EventBus.getDefault().post(new DepositRefundEvent(false, tag, resultException.getMsg()));
    }
}
