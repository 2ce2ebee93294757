package com.valnoza.ui.event.other;

import org.json.JSONObject;

/**
 * Event posted through EventBus. success: whether the request succeeded; message: the server message or error
 * text; data: the result; type: which request or page it answers; tag: toString() of the screen that asked,
 * so only that screen reacts.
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
