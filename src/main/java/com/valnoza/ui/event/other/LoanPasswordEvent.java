package com.valnoza.ui.event.other;

/**
 * EventBus event.
 */
public class LoanPasswordEvent {
    private boolean success;
    private String message;

    public LoanPasswordEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
