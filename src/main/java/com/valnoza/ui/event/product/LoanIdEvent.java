package com.valnoza.ui.event.product;

/**
 * Event posted through EventBus. success: whether the request succeeded; message: the server message or error
 * text.
 */
public class LoanIdEvent {
    private boolean success;
    private String message;

    public LoanIdEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
