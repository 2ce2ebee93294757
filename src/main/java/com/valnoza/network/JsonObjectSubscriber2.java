/*
 * Posts a RecCollectionEvent on the default EventBus holding the JSONObject on success, or a false
 * flag and null on error. The event has neither a tag nor a request code, and the error's message
 * is not passed on.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.data.RecCollectionEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class JsonObjectSubscriber2 extends ResultSubscriber<JSONObject> {
    /*package*/ final ApiRequester api;

    /*package*/
    JsonObjectSubscriber2(ApiRequester api) {
        this.api = api;
    }

    @Override
    public void onNext(JSONObject data) {
        EventBus.getDefault().post(new RecCollectionEvent(true, data));
    }

    @Override
    protected void onError(ResultException e) {
        EventBus.getDefault().post(new RecCollectionEvent(false, null));
    }
}
