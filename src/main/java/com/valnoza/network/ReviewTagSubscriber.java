/*
 * Posts a ChangeLoginMobileEvent on the default EventBus for each result, tagged with the string
 * given at construction.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.api.ChangeLoginMobileEvent;

import org.greenrobot.eventbus.EventBus;

class ReviewTagSubscriber extends ResultSubscriber<String> {
    final ApiRequester api;
    final String tag;

    ReviewTagSubscriber(ApiRequester api, String tag) {
        this.api = api;
        this.tag = tag;
    }

    @Override
    public void onNext(String resultData) {
        EventBus.getDefault().post(new ChangeLoginMobileEvent(true, tag, resultData));
    }

    @Override
    protected void onError(ResultException resultException) {
        // The error message fills the slot that held the response string on success, so listeners
        // read the flag first.
        EventBus.getDefault().post(new ChangeLoginMobileEvent(false, tag, resultException.getMsg()));
    }
}
