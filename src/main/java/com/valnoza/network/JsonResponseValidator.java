/*
 * Accepts a raw Gson response only when its "code" is 100, returning it as a full org.json
 * JSONObject. Otherwise it throws carrying "msg", and a JSONException from re-parsing is likewise
 * rewrapped as a RuntimeException with just its message.
 */
package com.valnoza.network;

import com.google.gson.JsonObject;

import org.json.JSONObject;

import rx.functions.Func1;

class JsonResponseValidator implements Func1<JsonObject, JSONObject> {
    /*package*/ final ApiRequester api;

    /*package*/
    JsonResponseValidator(ApiRequester api) {
        this.api = api;
    }

    @Override
    public JSONObject call(JsonObject o) {
        try {
            JSONObject jsonObject = new JSONObject(o.toString());
            int code = jsonObject.optInt("code");
            switch (code) {
                case 100:
                    return jsonObject;
                default:
                    throw new RuntimeException(jsonObject.optString("msg"));
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }
}
