package com.valnoza.ui.event.other;

/**
 * EventBus event.
 */
public class WeightResultEvent {
    private boolean success;
    private String message;

    public WeightResultEvent(boolean success, String message) {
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
