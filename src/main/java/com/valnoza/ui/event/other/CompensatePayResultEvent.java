package com.valnoza.ui.event.other;

import org.json.JSONObject;

/**
 * EventBus event, posted and received as JsonIndexEvent.
 */
public class CompensatePayResultEvent extends JsonIndexEvent {
    public CompensatePayResultEvent(boolean a0, String a1, int a2, JSONObject a3, String a4) {
        super(a0, a1, a2, a3, a4);
    }
}
