/*
 * RxJava map step that converts a response JsonObject into an org.json JSONObject and lets it
 * through only for accepted codes.
 */
package com.valnoza.network;

import com.google.gson.JsonObject;

import org.json.JSONObject;

import rx.functions.Func1;

/**
 * JsonObject解析器
 */
class JsonObjectParser implements Func1<JsonObject, JSONObject> {

    JsonObjectParser(final ApiRequester apiRequester) {
    }

    @Override
    public JSONObject call(final JsonObject jsonObject) {
        return parseJsonObject(jsonObject);
    }

    public JSONObject parseJsonObject(final JsonObject jsonObject) {
        try {
            final JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
            int code = jsonObject1.optInt("code");
            // Success covers code 100 and code 110; for example code 102 is not accepted and
            // throws with the server's "msg".
            if (100 == code || 110 == code) {
                return jsonObject1;
            } else {
                throw new RuntimeException(jsonObject1.optString("msg"));
            }
        } catch (Exception e) {
            // Every exception, parse errors included, is rethrown keeping only its message, so the
            // stream ends in an error.
            throw new RuntimeException(e.getMessage());
        }
    }

}
