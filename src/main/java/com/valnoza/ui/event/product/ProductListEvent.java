package com.valnoza.ui.event.product;

import org.json.JSONObject;

/**
 * Event posted through EventBus. success: whether the request succeeded; message: the server message or error
 * text; type: which request or page it answers; data: the result.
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
