package com.valnoza.ui.event.other;

/**
 * Event posted through EventBus. success: whether the request succeeded; message: the server message or error
 * text; text: a value passed with it; text2: a second value passed with it.
 */
public class StringPairResultEvent {
    private boolean success;
    private String message;
    private String text;
    private String text2;

    public StringPairResultEvent(boolean success, String message, String text, String text2) {
        this.success = success;
        this.message = message;
        this.text = text;
        this.text2 = text2;
    }
}
