/*
 * Map step that turns a Gson JsonObject into an org.json JSONObject through its string form, for
 * code that expects the org.json type.
 */
package com.valnoza.network.api;

import com.google.gson.JsonObject;

import org.json.JSONObject;

import rx.functions.Func1;

class GsonToOrgJsonConverter implements Func1<JsonObject, Object> {
    final ProductApi service;

    GsonToOrgJsonConverter(ProductApi service) {
        this.service = service;
    }

    public Object toOrgJson(JsonObject input) {
        try {
            return new JSONObject(input.toString());
        } catch (Exception e) {
            // Func1 cannot throw checked exceptions, so a parse failure is wrapped here and its
            // stack trace is dropped.
            throw new RuntimeException(e.getMessage());
        }
    }

    @Override
    public Object call(JsonObject input) {
        return toOrgJson(input);
    }
}
