/*
 * Turns a server response into a ResultEntity for an RxJava map step. Code 100 yields null, and
 * code 105 copies "ret_code" and "ret_msg" from the "data" object into a new entity. Any other
 * code fails with the server's "msg".
 */
package com.valnoza.network;

import com.google.gson.JsonObject;
import com.valnoza.network.result.ResultEntity;

import org.json.JSONObject;

import rx.functions.Func1;

class ResultEntityMapper implements Func1<JsonObject, ResultEntity> {

    final ApiRequester api;

    ResultEntityMapper(ApiRequester api) {
        this.api = api;
    }

    @Override
    public ResultEntity call(JsonObject jsonObject) {
        return parseResultEntity(jsonObject);
    }

    public ResultEntity parseResultEntity(JsonObject responseElement) {
        try {
            JSONObject object = new JSONObject(responseElement.toString());
            int code = object.optInt("code");
            ResultEntity resultEntity;
            switch (code) {
                case 100:
                    resultEntity = null;
                    break;
                case 105:
                    // For example, {"code":105,"data":{"ret_code":100,"ret_msg":"ok"}} gives an
                    // entity with code 100 and msg "ok". An absent ret_code reads as 0, and a
                    // missing "data" object throws and is rethrown with only its message.
                    int ret_code = object.optJSONObject("data").optInt("ret_code");
                    String ret_msg = object.optJSONObject("data").optString("ret_msg");
                    resultEntity = new ResultEntity();
                    resultEntity.code = ret_code;
                    resultEntity.msg = ret_msg;
                    break;
                default:
                    throw new RuntimeException(object.optString("msg"));
            }
            return resultEntity;
        }catch (Exception e){
            throw new RuntimeException(e.getMessage());
        }

    }
}
