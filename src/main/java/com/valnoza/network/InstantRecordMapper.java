/*
 * Unwraps a server response into an InstantRecordRootBean, as an RxJava map step, by switching on
 * the "code" field. Code 100 parses the "data" object, 105 yields null, and any other code fails
 * with the server's "msg".
 */
package com.valnoza.network;

import com.google.gson.JsonObject;
import com.valnoza.ui.bean.InstantRecordRootBean;

import org.json.JSONObject;

import rx.functions.Func1;

class InstantRecordMapper implements Func1<JsonObject, InstantRecordRootBean> {

    final ApiRequester api;

    InstantRecordMapper(ApiRequester api) {
        this.api = api;
    }

    @Override
    public InstantRecordRootBean call(JsonObject jsonObject) {
        return parseInstantRecord(jsonObject);
    }

    /**
     * Any failure, including a missing "data" object on code 100, is rethrown as a
     * RuntimeException carrying only the original message.
     */
    public InstantRecordRootBean parseInstantRecord(JsonObject responseElement) {
        try {
            JSONObject object = new JSONObject(responseElement.toString());
            int code = object.optInt("code");
            InstantRecordRootBean result;
            switch (code) {
                case 100:
                    result = NetworkClient.gson.fromJson(object.optJSONObject("data").toString(), InstantRecordRootBean.class);
                    break;
                case 105:
                    result = null;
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
