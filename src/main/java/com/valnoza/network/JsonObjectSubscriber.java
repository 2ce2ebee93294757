/*
 * Posts a TaggedJsonObjectEvent on the default EventBus for each outcome, carrying the int request
 * id and the string tag from construction. Success sends true, an empty message and the
 * JSONObject; failure sends false, the error's message and a null object.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.other.TaggedJsonObjectEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class JsonObjectSubscriber extends ResultSubscriber<JSONObject> {

    /**
     * This id and the tag below are echoed unchanged in every event, so handlers can match it to
     * its request.
     */
    final int requestId;
    final String tag;

    JsonObjectSubscriber(final ApiRequester apiRequester, final int requestId, final String tag) {
        this.requestId = requestId;
        this.tag = tag;
    }

    @Override
    public void onNext(final JSONObject jsonObject) {
        onJsonObject(jsonObject);
    }

    @Override
    protected void onError(final ResultException resultException) {
        EventBus.getDefault().post(
              new TaggedJsonObjectEvent(false, resultException.getMsg(), null, this.requestId, this.tag));
    }

    public void onJsonObject(final JSONObject jsonObject) {
        EventBus.getDefault().post(
              new TaggedJsonObjectEvent(true, "", jsonObject, this.requestId, this.tag));
    }

}
