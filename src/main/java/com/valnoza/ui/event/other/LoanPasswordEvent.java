package com.valnoza.ui.event.other;

/**
 * Event posted through EventBus. success: whether the request succeeded; message: the server message or error
 * text.
 */
public class LoanPasswordEvent {
    private boolean success;
    private String message;

    public LoanPasswordEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
