package com.valnoza.network.json;

import com.valnoza.network.ApiClient;

import java.lang.reflect.Type;

/**
 * Reads JSON text into beans with the network layer's Gson.
 */
public class JsonUtils {

    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return ApiClient.gson.fromJson(json, type);
    }

    /**
     * For generic types (lists of beans), given as a TypeToken's type.
     */
    public static class JsonParser {

        private JsonParser() {
        }

        public static <T> T fromJson(String json, Type type) {
            return ApiClient.gson.fromJson(json, type);
        }
    }
}
