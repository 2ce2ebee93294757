package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;
import org.json.JSONObject;

/**
 * EventBus event, posted and received as JsonPayloadEvent.
 */
public class SuitProductPayResultEvent extends JsonPayloadEvent {
    public SuitProductPayResultEvent(boolean success, String message, JSONObject json, int count, String label) {
        super(success, message, json, count, label);
    }
}
