package com.valnoza.ui.event.net;

import org.json.JSONObject;

/**
 * EventBus event.
 */
public class RecCollectionEvent {
    private boolean success;
    private JSONObject data;

    public RecCollectionEvent(boolean success, JSONObject data) {
        this.success = success;
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
}
