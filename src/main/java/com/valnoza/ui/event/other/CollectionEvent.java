package com.valnoza.ui.event.other;

/**
 * EventBus event.
 */
public class CollectionEvent {
    private boolean success;
    private String message;
    private String text;
    private String tag;

    public CollectionEvent(boolean success, String message, String text, String tag) {
        this.success = success;
        this.message = message;
        this.text = text;
        this.tag = tag;
    }
}
