package com.valnoza.ui.event.api;

import org.json.JSONObject;

/**
 * EventBus event, posted and received as ActionResponseEvent.
 */
public class ActionResponseEvent extends com.valnoza.ui.event.net.ActionResponseEvent {
    public ActionResponseEvent(boolean success, JSONObject data, int type) {
        super(success, data, type);
    }
}
