package com.valnoza.ui.event.other;

/**
 * EventBus event.
 */
public class ProfessionResultEvent {
    private boolean success;
    private String message;

    public ProfessionResultEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
