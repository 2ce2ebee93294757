package com.valnoza.ui.event.other;

/**
 * Event posted through EventBus. success: whether the request succeeded.
 */
public class ActivityFinishEvent {
    private boolean success;

    public ActivityFinishEvent(boolean success) {
        this.success = success;
    }

    public boolean isFinish() {
        return success;
    }
}
