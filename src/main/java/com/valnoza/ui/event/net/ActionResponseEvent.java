package com.valnoza.ui.event.net;

import org.json.JSONObject;

/**
 * Event posted through EventBus. success: whether the request succeeded; data: the result; type: which
 * request or page it answers.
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
