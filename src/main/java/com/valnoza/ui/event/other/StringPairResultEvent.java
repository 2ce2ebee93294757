package com.valnoza.ui.event.other;

/**
 * EventBus event.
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
