package com.valnoza.ui.event.data;

import org.json.JSONObject;

/**
 * EventBus event, posted and received as ActionResponseEvent.
 */
public class ActionResponseEvent extends com.valnoza.ui.event.net.ActionResponseEvent {
    public ActionResponseEvent(boolean a0, JSONObject a1, int a2) {
        super(a0, a1, a2);
    }
}
