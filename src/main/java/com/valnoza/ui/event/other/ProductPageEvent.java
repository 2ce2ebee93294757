package com.valnoza.ui.event.other;

import org.json.JSONObject;

/**
 * EventBus event.
 */
public class ProductPageEvent {
    private boolean success;
    private String message;
    private int type;
    private JSONObject data;
    private String tag;

    public ProductPageEvent(boolean success, String message, int type, JSONObject data, String tag) {
        this.success = success;
        this.message = message;
        this.type = type;
        this.data = data;
        this.tag = tag;
    }
}
