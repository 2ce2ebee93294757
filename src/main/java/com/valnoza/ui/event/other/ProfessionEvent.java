package com.valnoza.ui.event.other;

/**
 * EventBus event.
 */
public class ProfessionEvent {
    private boolean success;
    private String message;

    public ProfessionEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
