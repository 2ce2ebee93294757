/*
 * Maps a server response to a NewLoanResultBean for an RxJava chain. The "data" object is parsed
 * the same way for code 100 and code 105, and any other code throws with the server's "msg" text.
 */
package com.valnoza.network;

import com.google.gson.JsonObject;
import com.valnoza.ui.bean.NewLoanResultBean;

import org.json.JSONObject;

import rx.functions.Func1;

class NewLoanResultMapper implements Func1<JsonObject, NewLoanResultBean> {
    final ApiRequester api;

    NewLoanResultMapper(ApiRequester api) {
        this.api = api;
    }

    @Override
    public NewLoanResultBean call(JsonObject jsonObject) {
        return parseNewLoanResult(jsonObject);
    }

    /**
     * The two accepted codes give identical results. A missing "data" object or bad JSON is
     * rethrown as a RuntimeException that carries only the original message.
     */
    public NewLoanResultBean parseNewLoanResult(JsonObject responseElement) {
        try {
            JSONObject object = new JSONObject(responseElement.toString());
            int code = object.optInt("code");
            NewLoanResultBean result;
            switch (code) {
                case 100:
                    result = NetworkClient.gson.fromJson(object.optJSONObject("data").toString(), NewLoanResultBean.class);
                    break;
                case 105:
                    result = NetworkClient.gson.fromJson(object.optJSONObject("data").toString(), NewLoanResultBean.class);
                    break;
                default:
                    throw new RuntimeException(object.optString("msg"));
            }
            return result;
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }

    }
}
