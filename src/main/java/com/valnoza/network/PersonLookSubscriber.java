/*
 * Posts a PersonLookEvent on the default EventBus for each result, carrying the int code and tag
 * given at construction so listeners can match the event to its request.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.PersonLookBean;
import com.valnoza.ui.event.api.PersonLookEvent;

import org.greenrobot.eventbus.EventBus;

class PersonLookSubscriber extends ResultSubscriber<PersonLookBean> {
    final ApiRequester api;

    final int code;
    final String tag;

    PersonLookSubscriber(ApiRequester api, int code, String tag) {
        this.api = api;
        this.code = code;
        this.tag = tag;
    }

    @Override
    public void onNext(PersonLookBean resultData) {
        EventBus.getDefault().post(new PersonLookEvent(true, resultData, code, tag));
    }

    @Override
    protected void onError(ResultException resultException) {
        // Failure sends null data and drops the error message; only the flag, code and tag reach
        // listeners.
        EventBus.getDefault().post(new PersonLookEvent(false, null, code, tag));
    }
}
