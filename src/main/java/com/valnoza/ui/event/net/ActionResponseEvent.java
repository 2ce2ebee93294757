package com.valnoza.ui.event.net;

import org.json.JSONObject;

/**
 * EventBus event.
 */
public class ActionResponseEvent {
    private boolean success;
    private JSONObject data;
    private int type;

    public ActionResponseEvent(boolean success, JSONObject data, int type) {
        this.success = success;
        this.data = data;
        this.type = type;
    }

    public JSONObject getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
}
