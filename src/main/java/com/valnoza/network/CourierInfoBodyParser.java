/*
 * Re-parses a raw Gson response with org.json and maps its code: 100 deserializes "data" into a
 * CourierInfo via NetworkClient.gson, 105 gives null, and other codes throw.
 */
package com.valnoza.network;

import com.google.gson.JsonObject;
import com.valnoza.ui.bean.CourierInfo;

import org.json.JSONObject;

import rx.functions.Func1;

class CourierInfoBodyParser implements Func1<JsonObject, CourierInfo> {
    /*package*/ final ApiRequester api;

    /*package*/
    CourierInfoBodyParser(ApiRequester api) {
        this.api = api;
    }

    @Override
    public CourierInfo call(JsonObject o) {
        try {
            JSONObject jsonObject = new JSONObject(o.toString());
            int code = jsonObject.optInt("code");
            switch (code) {
                case 100:
                    return NetworkClient.gson.fromJson(jsonObject.optJSONObject("data").toString(), CourierInfo.class);
                case 105:
                    return null;
                default:
                    // This throw has an empty message, which the catch rewraps, so no server text
                    // reaches the caller.
                    throw new RuntimeException("");
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }
}
