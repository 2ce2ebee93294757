package com.valnoza.ui.event.network;

/**
 * EventBus event.
 */
public class TagEvent {
    private boolean success;
    private String tag;

    public TagEvent(boolean success, String tag) {
        this.success = success;
        this.tag = tag;
    }
}
