package com.valnoza.ui.event.other;

/**
 * EventBus event.
 */
public class LockStockEvent {
    private boolean success;
    private String message;
    private String tag;

    public LockStockEvent(boolean success, String message, String tag) {
        this.success = success;
        this.message = message;
        this.tag = tag;
    }
}
