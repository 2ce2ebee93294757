/*
 * Carries a success flag, a message, an int and a JSONObject.
 */
package com.valnoza.ui.event.product;

import org.json.JSONObject;

public class JsonCountEvent extends BaseResultEvent {

    private JSONObject json;
    private int count;

    public JsonCountEvent(boolean success, String message, int count, JSONObject json) {
        super(success, message);
        this.count = count;
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the same int as getCount.
     */
    public int getPayWay() {
        return count;
    }

    /**
     * Delegates to the base getMessage, so it yields the message passed to the constructor.
     */
    public String getErrorMsg() {
        return getMessage();
    }
}
