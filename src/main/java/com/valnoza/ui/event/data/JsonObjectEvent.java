package com.valnoza.ui.event.data;

import org.json.JSONObject;

/**
 * Event posted through EventBus. success: whether the request succeeded; message: the server message or error
 * text; count: the number passed with it; data: the result.
 */
public class JsonObjectEvent {
    private boolean success;
    private String message;
    private int count;
    private JSONObject data;

    public JsonObjectEvent(boolean success, String message, int count, JSONObject data) {
        this.success = success;
        this.message = message;
        this.count = count;
        this.data = data;
    }
}
