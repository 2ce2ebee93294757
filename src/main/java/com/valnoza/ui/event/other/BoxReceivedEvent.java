package com.valnoza.ui.event.other;

/**
 * EventBus event.
 */
public class BoxReceivedEvent {
    private boolean success;
    private String message;

    public BoxReceivedEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
