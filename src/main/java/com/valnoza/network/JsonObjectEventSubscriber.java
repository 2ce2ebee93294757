/*
 * Posts a CompensatePayResultEvent on the default EventBus for a JSONObject result, carrying the
 * caller's request code and tag. Success sends an empty message with the object; failure sends the
 * ResultException's message with null data.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.other.CompensatePayResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class JsonObjectEventSubscriber extends ResultSubscriber<JSONObject> {
    /*package*/ final ApiRequester api;
    final int requestCode;
    final String tag;

    /*package*/
    JsonObjectEventSubscriber(ApiRequester api, int requestCode, String tag) {
        this.api = api;
        this.requestCode = requestCode;
        this.tag = tag;
    }

    @Override
    public void onNext(JSONObject data) {
        EventBus.getDefault().post(new CompensatePayResultEvent(true, "", requestCode, data, tag));
    }

    @Override
    protected void onError(ResultException e) {
        EventBus.getDefault().post(new CompensatePayResultEvent(false, e.getMsg(), requestCode, null, tag));
    }
}
