package com.valnoza.ui.event.product;

/**
 * EventBus event.
 */
public class LoanIdEvent {
    private boolean success;
    private String message;

    public LoanIdEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
