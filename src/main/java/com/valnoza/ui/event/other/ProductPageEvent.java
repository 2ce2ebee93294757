package com.valnoza.ui.event.other;

import org.json.JSONObject;

/**
 * Event posted through EventBus. success: whether the request succeeded; message: the server message or error
 * text; type: which request or page it answers; data: the result; tag: toString() of the screen that asked,
 * so only that screen reacts.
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
