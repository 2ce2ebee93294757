/*
 * RxJava mapping step that re-reads a raw Gson JsonObject with org.json and, for code 100,
 * deserializes its data object into a SaleProductBean using the shared Gson instance.
 */
package com.valnoza.network.api;

import com.google.gson.JsonObject;
import com.valnoza.network.NetworkClient;
import com.valnoza.ui.bean.SaleProductBean;

import org.json.JSONObject;

import rx.functions.Func1;

/**
 * Transforms a JSON response to a SaleProductBean.
 */
class SaleProductParseFunc implements Func1<JsonObject, SaleProductBean> {
    final ProductApi api;

    SaleProductParseFunc(ProductApi api) {
        this.api = api;
    }

    public SaleProductBean parseSaleProduct(JsonObject json) {
        try {
            JSONObject jsonObject = new JSONObject(json.toString());
            int code = jsonObject.optInt("code");
            if (code == 100) {
                JSONObject dataObject = jsonObject.optJSONObject("data");
                // If the data object is missing, toString throws a NullPointerException, which the
                // catch turns into a RuntimeException carrying that exception's message.
                return NetworkClient.gson.fromJson(dataObject.toString(), SaleProductBean.class);
            } else if (code == 105) {
                // Code 105 and every other non-100 code both fail with the server msg as the
                // message.
                throw new RuntimeException(jsonObject.optString("msg"));
            } else {
                throw new RuntimeException(jsonObject.optString("msg"));
            }
        } catch (Exception e) {
            // The catch also rewraps those RuntimeExceptions and keeps only their message.
            throw new RuntimeException(e.getMessage());
        }
    }

    @Override
    public SaleProductBean call(JsonObject json) {
        return this.parseSaleProduct(json);
    }
}
