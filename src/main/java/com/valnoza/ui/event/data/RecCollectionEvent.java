package com.valnoza.ui.event.data;

import org.json.JSONObject;

/**
 * EventBus event, posted and received as RecCollectionEvent.
 */
public class RecCollectionEvent extends com.valnoza.ui.event.net.RecCollectionEvent {
    public RecCollectionEvent(boolean a0, JSONObject a1) {
        super(a0, a1);
    }
}
