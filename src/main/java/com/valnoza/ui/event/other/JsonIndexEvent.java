/*
 * Result event carrying an index, a JSONObject and a label alongside the success flag and message.
 * The accessors come in pairs over the same three fields: getType returns the index, getJsonObject
 * returns the JSON, and getTag returns the label.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

import org.json.JSONObject;

public class JsonIndexEvent extends BaseResultEvent {

    private int index;
    private JSONObject json;
    private String label;

    public JsonIndexEvent(boolean success, String message, int index, JSONObject json, String label) {
        super(success, message);

        this.index = index;
        this.json = json;
        this.label = label;
    }

    public int getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }

    public JSONObject getJson() {
        return json;
    }

    public String getTag() {
        return label;
    }

    public JSONObject getJsonObject() {
        return json;
    }

    public int getType() {
        return index;
    }
}
