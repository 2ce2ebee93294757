package com.valnoza.ui.event.other;

/**
 * EventBus event.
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
