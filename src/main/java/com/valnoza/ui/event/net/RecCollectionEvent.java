package com.valnoza.ui.event.net;

import org.json.JSONObject;

/**
 * Event posted through EventBus. success: whether the request succeeded; data: the result.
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
