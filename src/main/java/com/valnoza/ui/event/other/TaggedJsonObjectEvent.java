package com.valnoza.ui.event.other;

import org.json.JSONObject;

/**
 * EventBus event.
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
