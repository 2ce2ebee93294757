package com.valnoza.ui.event.other;

/**
 * EventBus event.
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
