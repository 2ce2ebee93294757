package com.valnoza.ui.event.other;

/**
 * Event posted through EventBus. success: whether the request succeeded.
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
