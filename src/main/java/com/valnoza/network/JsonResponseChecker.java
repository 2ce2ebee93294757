/*
 * Re-parses a raw Gson response into an org.json JSONObject and returns it whole only when the
 * code is 100. Any other code, including a missing one read as 0, throws with the response's msg,
 * which the catch rewraps into a fresh RuntimeException.
 */
package com.valnoza.network;

import com.google.gson.JsonObject;

import org.json.JSONObject;

import rx.functions.Func1;

class JsonResponseChecker implements Func1<JsonObject, JSONObject> {
    /*package*/ final ApiRequester api;

    /*package*/
    JsonResponseChecker(ApiRequester api) {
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
