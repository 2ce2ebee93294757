/*
 * Posts an ActionResponseEvent on the default EventBus with the JSONObject and the caller's
 * request code. On error it posts the same request code with a false flag and a null object,
 * dropping the error's message.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.data.ActionResponseEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class JsonObjectRequestSubscriber extends ResultSubscriber<JSONObject> {
    /*package*/ final ApiRequester api;
    final int requestCode;

    /*package*/
    JsonObjectRequestSubscriber(ApiRequester api, int requestCode) {
        this.api = api;
        this.requestCode = requestCode;
    }

    @Override
    public void onNext(JSONObject data) {
        EventBus.getDefault().post(new ActionResponseEvent(true, data, requestCode));
    }

    @Override
    protected void onError(ResultException e) {
        EventBus.getDefault().post(new ActionResponseEvent(false, null, requestCode));
    }
}
