package com.valnoza.ui.event.other;

/**
 * EventBus event.
 */
public class SubscribeEvent {
    private boolean success;
    private String message;
    private String tag;

    public SubscribeEvent(boolean success, String message, String tag) {
        this.success = success;
        this.message = message;
        this.tag = tag;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getTag() {
        return tag;
    }
}
