/*
 * Re-parses a raw Gson response with org.json and maps its code to a HomePageListBean: 100
 * deserializes "data" through NetworkClient.gson, 105 returns a new empty bean rather than null,
 * and other codes throw.
 */
package com.valnoza.network;

import com.google.gson.JsonObject;
import com.valnoza.ui.bean.HomePageListBean;

import org.json.JSONObject;

import rx.functions.Func1;

class HomePageListParser implements Func1<JsonObject, HomePageListBean> {
    /*package*/ final ApiRequester api;

    /*package*/
    HomePageListParser(ApiRequester api) {
        this.api = api;
    }

    @Override
    public HomePageListBean call(JsonObject o) {
        try {
            JSONObject jsonObject = new JSONObject(o.toString());
            int code = jsonObject.optInt("code");
            switch (code) {
                case 100:
                    return NetworkClient.gson.fromJson(jsonObject.optJSONObject("data").toString(), HomePageListBean.class);
                case 105:
                    return new HomePageListBean();
                default:
                    // This throw has no message, so the rewrapped exception's message is null too.
                    throw new RuntimeException();
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }
}
