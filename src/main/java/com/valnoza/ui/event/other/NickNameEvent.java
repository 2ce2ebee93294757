package com.valnoza.ui.event.other;

/**
 * EventBus event.
 */
public class NickNameEvent {
    private boolean success;
    private String message;

    public NickNameEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
