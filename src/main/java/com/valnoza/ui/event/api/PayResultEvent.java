package com.valnoza.ui.event.api;

import org.json.JSONObject;

import com.valnoza.ui.event.product.JsonCountEvent;
/**
 * EventBus event, posted and received as JsonCountEvent.
 */
public class PayResultEvent extends JsonCountEvent {
    public PayResultEvent(boolean success, String message, int count, JSONObject json) {
        super(success, message, count, json);
    }
}
