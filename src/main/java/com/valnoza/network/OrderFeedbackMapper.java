/*
 * Maps a response JsonObject to an OrderFeedbackViewBean. parseOrderFeedback reparses the body
 * with org.json and, for code 100, deserializes the "data" object with the shared
 * NetworkClient.gson.
 */
package com.valnoza.network;

import com.google.gson.JsonObject;
import com.valnoza.ui.bean.OrderFeedbackViewBean;

import org.json.JSONObject;

import rx.functions.Func1;

/**
 * OrderFeedback
 */

class OrderFeedbackMapper implements Func1<JsonObject, OrderFeedbackViewBean>  {

    OrderFeedbackMapper(ApiRequester apiRequester){

    }

    @Override
    public OrderFeedbackViewBean call(JsonObject jsonObject) {
        return parseOrderFeedback(jsonObject);
    }

    /**
     * Only code 100 succeeds. Every other code throws with the server's "msg"; the catch rethrows
     * that and any parse exception as a new RuntimeException carrying just the message.
     */
    public OrderFeedbackViewBean parseOrderFeedback(final JsonObject jsonObject){
        OrderFeedbackViewBean bean = null;
        try {
            final JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
            if (100 == jsonObject1.optInt("code")){
                JSONObject data = jsonObject1.optJSONObject("data");
                bean = NetworkClient.gson.fromJson(data.toString(),OrderFeedbackViewBean.class);
            } else {
                throw new RuntimeException(jsonObject1.optString("msg"));
            }
        }catch (Exception e){
            throw new RuntimeException(e.getMessage());
        }
        return bean;
    }
}
