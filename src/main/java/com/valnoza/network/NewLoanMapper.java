/*
 * Unwraps a server response into a NewLoanResultBean, as an RxJava map step. Codes 100 and 105
 * both parse the "data" object the same way, and any other code fails with the server's "msg".
 */
package com.valnoza.network;

import com.google.gson.JsonObject;
import com.valnoza.ui.bean.NewLoanResultBean;

import org.json.JSONObject;

import rx.functions.Func1;

class NewLoanMapper implements Func1<JsonObject, NewLoanResultBean> {
    final ApiRequester api;

    NewLoanMapper(ApiRequester api) {
        this.api = api;
    }

    @Override
    public NewLoanResultBean call(JsonObject jsonObject) {
        return parseNewLoanResult(jsonObject);
    }

    /**
     * Because 105 is parsed like 100, the bean alone does not show which code arrived. Any
     * failure, including a missing "data" object, is rethrown with only its message.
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
