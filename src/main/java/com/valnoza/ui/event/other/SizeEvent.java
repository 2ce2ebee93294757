package com.valnoza.ui.event.other;

/**
 * EventBus event.
 */
public class SizeEvent {
    private boolean success;

    public SizeEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
