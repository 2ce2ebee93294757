package com.valnoza.ui.event.other;

import org.json.JSONObject;

/**
 * Event posted through EventBus. success: whether the request succeeded; message: the server message or error
 * text; data: the result; count: the number passed with it; tag: toString() of the screen that asked, so only
 * that screen reacts.
 */
public class TaggedJsonObjectEvent {
    private boolean success;
    private String message;
    private JSONObject data;
    private int count;
    private String tag;

    public TaggedJsonObjectEvent(boolean success, String message, JSONObject data, int count, String tag) {
        this.success = success;
        this.message = message;
        this.data = data;
        this.count = count;
        this.tag = tag;
    }
}
