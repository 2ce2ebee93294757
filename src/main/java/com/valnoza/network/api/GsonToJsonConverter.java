/*
 * Converts a Gson JsonObject into an org.json JSONObject by printing it to text and parsing that
 * text again, as an RxJava map step.
 */
package com.valnoza.network.api;

import com.google.gson.JsonObject;

import org.json.JSONObject;

import rx.functions.Func1;

class GsonToJsonConverter implements Func1<JsonObject, Object> {
    final ProductApi service;

    GsonToJsonConverter(ProductApi service) {
        this.service = service;
    }

    public Object toOrgJson(JsonObject input) {
        try {
            return new JSONObject(input.toString());
        } catch (Exception e) {
            // Wrapped as unchecked so the error reaches the stream's onError. Only the message
            // survives, not the cause.
            throw new RuntimeException(e.getMessage());
        }
    }

    @Override
    public Object call(JsonObject input) {
        return toOrgJson(input);
    }
}
