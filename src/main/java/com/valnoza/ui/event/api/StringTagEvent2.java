package com.valnoza.ui.event.api;

/**
 * EventBus event.
 */
public class StringTagEvent2 {
    private boolean success;
    private String tag;

    public StringTagEvent2(boolean success, String tag) {
        this.success = success;
        this.tag = tag;
    }
}
