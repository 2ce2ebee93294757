package com.valnoza.ui.event.other;

/**
 * Event posted through EventBus. success: whether the request succeeded; message: the server message or error
 * text; count: the number passed with it.
 */
public class CodeStringEvent {
    private boolean success;
    private String message;
    private int count;

    public CodeStringEvent(boolean success, String message, int count) {
        this.success = success;
        this.message = message;
        this.count = count;
    }
}
