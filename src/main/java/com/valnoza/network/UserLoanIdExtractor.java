/*
 * Re-parses a raw Gson response with org.json and, at code 100, returns the "userLoanId" string
 * from its "data" object; other codes throw with the response's msg.
 */
package com.valnoza.network;

import com.google.gson.JsonObject;

import org.json.JSONObject;

import rx.functions.Func1;

class UserLoanIdExtractor implements Func1<JsonObject, String> {
    /*package*/ final ApiRequester api;

    /*package*/
    UserLoanIdExtractor(ApiRequester api) {
        this.api = api;
    }

    @Override
    public String call(JsonObject o) {
        try {
            JSONObject jsonObject = new JSONObject(o.toString());
            int code = jsonObject.optInt("code");
            switch (code) {
                case 100:
                    // A missing "data" object makes this line throw, and the catch rewraps that as
                    // a RuntimeException.
                    return jsonObject.optJSONObject("data").optString("userLoanId");
                default:
                    throw new RuntimeException(jsonObject.optString("msg"));
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }
}
