/*
 * Posts a LookbookPostingEvent on the default EventBus for each page result, carrying the int code
 * and tag given at construction so listeners can match the event to the request that made it.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.LookbookPostingPageBean;
import com.valnoza.ui.event.api.LookbookPostingEvent;

import org.greenrobot.eventbus.EventBus;

class LookbookPostingSubscriber extends ResultSubscriber<LookbookPostingPageBean> {
    final ApiRequester api;

    final int code;
    final String tag;

    LookbookPostingSubscriber(ApiRequester api, int code, String tag) {
        this.api = api;
        this.code = code;
        this.tag = tag;
    }

    @Override
    public void onNext(LookbookPostingPageBean resultData) {
        EventBus.getDefault().post(new LookbookPostingEvent(true, resultData, code, tag));
    }

    @Override
    protected void onError(ResultException resultException) {
        // Failure posts null data and drops the error message; code and tag are still sent so the
        // listener can match it.
        EventBus.getDefault().post(new LookbookPostingEvent(false, null, code, tag));
    }
}
