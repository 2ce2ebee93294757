package com.valnoza.network;

import com.google.gson.JsonObject;

import org.json.JSONObject;

import rx.functions.Func1;

class JsonUrlFunc implements Func1<JsonObject, String> {

    final ApiRequester service;

    JsonUrlFunc(ApiRequester service) {
        this.service = service;
    }

    @Override
    public String call(JsonObject jsonObject) {
        try {
            // Re-parses the Gson tree with org.json via its text form.
            JSONObject json = new JSONObject(jsonObject.toString());
            if (json.optInt("code") == 100) {
                // A success without a "data" object throws here and ends up as the "error"
                // exception below.
                return json.optJSONObject("data").optString("url");
            } else {
                // A failure code returns msg as a normal value, so callers get text either way.
                return json.optString("msg");
            }
        } catch (Exception e) {
            throw new RuntimeException("error");
        }
    }
}
