/*
 * Result event that bundles a JSONObject, an integer count and a label with the success flag and
 * message. Each field is set once in the constructor and read back through its own getter.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

import org.json.JSONObject;

public class JsonPayloadEvent extends BaseResultEvent {
    private JSONObject json;
    private int count;
    private String label;

    public JsonPayloadEvent(boolean success, String message, JSONObject json, int count, String label) {
        super(success, message);

        this.json = json;
        this.count = count;
        this.label = label;
    }

    public JSONObject getJson() {
        return json;
    }

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }
}
