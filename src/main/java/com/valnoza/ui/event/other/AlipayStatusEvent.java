package com.valnoza.ui.event.other;

/**
 * EventBus event.
 */
public class AlipayStatusEvent {
    private boolean success;
    private String message;
    private int count;

    public AlipayStatusEvent(boolean success, String message, int count) {
        this.success = success;
        this.message = message;
        this.count = count;
    }
}
