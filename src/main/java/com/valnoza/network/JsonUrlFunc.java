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
        JSONObject json;
        try {
            // Re-parses the Gson tree with org.json via its text form.
            json = new JSONObject(jsonObject.toString());
            if (json.optInt("code") == 100) {
                // A success without a "data" object throws here and ends up as the "error"
                // exception below.
                return json.optJSONObject("data").optString("url");
            }
        } catch (Exception e) {
            throw new RuntimeException("error");
        }
        // A failure code is raised as an error with the server's msg rather than returned as a value.
        throw new RuntimeException(json.optString("msg"));
    }
}
