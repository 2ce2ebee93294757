package com.valnoza.ui.event.api;

import org.json.JSONObject;

/**
 * EventBus event, posted and received as RecCollectionEvent.
 */
public class RecCollectionEvent extends com.valnoza.ui.event.net.RecCollectionEvent {
    public RecCollectionEvent(boolean success, JSONObject data) {
        super(success, data);
    }
}
