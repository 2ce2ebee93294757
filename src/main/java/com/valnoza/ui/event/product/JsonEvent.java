/*
 * Carries a success flag and a JSONObject from org.json, while the base result and message stay
 * null.
 */
package com.valnoza.ui.event.product;

import org.json.JSONObject;

public class JsonEvent extends BaseResultEvent {

    private JSONObject json;

    public JsonEvent(boolean success, JSONObject json) {
        super(success);
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }
}
