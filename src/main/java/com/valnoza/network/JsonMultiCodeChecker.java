/*
 * Re-parses a raw Gson response into an org.json JSONObject and returns it whole when the code is
 * 100 or 110; the returned object still holds its code, so the two cases stay distinguishable
 * downstream. Any other code throws with the response's msg, and the catch rewraps it.
 */
package com.valnoza.network;

import com.google.gson.JsonObject;

import org.json.JSONObject;

import rx.functions.Func1;

/**
 * JsonString parser.
 */
class JsonMultiCodeChecker implements Func1<JsonObject, JSONObject> {
    /*package*/ final ApiRequester api;

    /*package*/
    JsonMultiCodeChecker(ApiRequester api) {
        this.api = api;
    }

    @Override
    public JSONObject call(JsonObject o) {
        try {
            JSONObject jsonObject = new JSONObject(o.toString());
            // A missing "code" reads as 0 and throws.
            int code = jsonObject.optInt("code");
            switch (code) {
                case 100:
                case 110:
                    return jsonObject;
                default:
                    throw new RuntimeException(jsonObject.optString("msg"));
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }
}
