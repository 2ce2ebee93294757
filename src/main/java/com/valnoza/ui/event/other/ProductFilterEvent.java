package com.valnoza.ui.event.other;

import org.json.JSONObject;

/**
 * EventBus event.
 */
public class ProductFilterEvent {
    private boolean success;
    private String message;
    private JSONObject data;
    private int type;
    private String tag;

    public ProductFilterEvent(boolean success, String message, JSONObject data, int type, String tag) {
        this.success = success;
        this.message = message;
        this.data = data;
        this.type = type;
        this.tag = tag;
    }
}
