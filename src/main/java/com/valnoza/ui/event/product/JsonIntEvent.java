/*
 * Carries a success flag, a JSONObject and an int. Only the int and the base isSuccess have
 * getters.
 */
package com.valnoza.ui.event.product;

import org.json.JSONObject;

public class JsonIntEvent extends BaseResultEvent {

    private JSONObject json;
    private int count;

    public JsonIntEvent(boolean success, JSONObject json, int count) {
        super(success);
        this.json = json;
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
