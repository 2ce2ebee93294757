package com.valnoza.ui.event.other;

/**
 * EventBus event.
 */
public class BroadcastLogin {
    private boolean success;
    private String text;

    public BroadcastLogin(boolean success, String text) {
        this.success = success;
        this.text = text;
    }
}
