package com.valnoza.ui.event.other;

/**
 * EventBus event.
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
