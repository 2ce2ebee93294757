/*
 * Maps a raw Gson courier response by its code after re-parsing it with org.json: 100 returns the
 * "data" object deserialized into a CourierInfo, 105 returns null, and anything else throws.
 */
package com.valnoza.network;

import com.google.gson.JsonObject;
import com.valnoza.ui.bean.CourierInfo;

import org.json.JSONObject;

import rx.functions.Func1;

class CourierInfoParser implements Func1<JsonObject, CourierInfo> {
    /*package*/ final ApiRequester api;

    /*package*/
    CourierInfoParser(ApiRequester api) {
        this.api = api;
    }

    @Override
    public CourierInfo call(JsonObject o) {
        try {
            JSONObject jsonObject = new JSONObject(o.toString());
            // A missing or non-numeric "code" reads as 0 through optInt and so takes the throwing
            // branch.
            int code = jsonObject.optInt("code");
            switch (code) {
                case 100:
                    return NetworkClient.gson.fromJson(jsonObject.optJSONObject("data").toString(), CourierInfo.class);
                case 105:
                    return null;
                default:
                    throw new RuntimeException("");
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }
}
