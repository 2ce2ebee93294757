package com.valnoza.ui.event.other;

/**
 * Event posted through EventBus. success: whether the request succeeded; message: the server message or error
 * text; text: a value passed with it.
 */
public class ItemEvent {
    private boolean success;
    private String message;
    private String text;

    public ItemEvent(boolean success, String message, String text) {
        this.success = success;
        this.message = message;
        this.text = text;
    }
}
