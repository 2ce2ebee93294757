package com.valnoza.network;

import com.google.gson.Gson;

/**
 * The Gson instance that screens use to read the network layer's JSON: the same one ApiClient uses.
 */
public class GsonProvider {

    public static final Gson gson = ApiClient.gson;

    private GsonProvider() {
    }
}
