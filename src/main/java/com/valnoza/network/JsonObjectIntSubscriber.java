/*
 * Posts a JsonObjectEvent on the default EventBus tagged with the int request id from
 * construction. Success carries an empty message and the delivered JSONObject; failure carries the
 * error's message and a null object.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.data.JsonObjectEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * int类型的一个JsonObject
 */
class JsonObjectIntSubscriber extends ResultSubscriber<JSONObject> {

    /**
     * Passed through unchanged so handlers can tell which request the event answers.
     */
    final int requestId;

    JsonObjectIntSubscriber(final ApiRequester apiRequester, final int requestId) {
        this.requestId = requestId;
    }

    @Override
    public void onNext(final JSONObject jsonObject) {
        onJsonObjectWithId(jsonObject);
    }

    @Override
    protected void onError(final ResultException resultException) {
        EventBus.getDefault().post(new JsonObjectEvent(false, resultException.getMsg(),
                          this.requestId, null));
    }

    public void onJsonObjectWithId(final JSONObject jsonObject) {
        EventBus.getDefault().post(new JsonObjectEvent(true, "",
                          this.requestId, jsonObject));
    }

}
