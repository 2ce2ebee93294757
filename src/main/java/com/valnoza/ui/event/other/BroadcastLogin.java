package com.valnoza.ui.event.other;

/**
 * Event posted through EventBus. success: whether the request succeeded; text: a value passed with it.
 */
public class BroadcastLogin {
    private boolean success;
    private String text;

    public BroadcastLogin(boolean success, String text) {
        this.success = success;
        this.text = text;
    }
}
