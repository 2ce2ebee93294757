package com.valnoza.network.api;

import com.google.gson.JsonObject;

import org.json.JSONObject;

import rx.functions.Func1;

/**
 * Converts a product page response (ProductApi's getProductPage) to JSONObject, failing unless the
 * code is 100 or 110, as ApiRequest does for the same product list calls.
 */
class UserOrderFeedbackFunc implements Func1<JsonObject, JSONObject> {
    final ProductApi api;

    UserOrderFeedbackFunc(ProductApi api) {
        this.api = api;
    }

    /**
     * A parse error and a non-success code both leave as a RuntimeException holding only a
     * message.
     */
    public JSONObject checkResponse(JsonObject json) {
        try {
            JSONObject jsonObject = new JSONObject(json.toString());
            int code = jsonObject.optInt("code");
            if (code == 100 || code == 110) {
                return jsonObject;
            } else {
                // Caught just below and rewrapped, so only the msg text survives.
                throw new RuntimeException(jsonObject.optString("msg"));
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    @Override
    public JSONObject call(JsonObject json) {
        return this.checkResponse(json);
    }
}
