/*
 * Wraps the brand info of a response as a raw Gson JsonObject rather than typed fields.
 */
package com.valnoza.ui.bean;

import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * 寄售
 */
public class ConsignBrandInfoBean implements Serializable {

    public JsonObject brandInfo;
}
