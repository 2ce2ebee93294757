package com.valnoza.ui.event.product;

import org.json.JSONObject;

/**
 * EventBus event.
 */
public class ProductListEvent {
    private boolean success;
    private String message;
    private int type;
    private JSONObject data;

    public ProductListEvent(boolean success, String message, int type, JSONObject data) {
        this.success = success;
        this.message = message;
        this.type = type;
        this.data = data;
    }
}
