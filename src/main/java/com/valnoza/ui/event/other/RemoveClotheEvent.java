package com.valnoza.ui.event.other;

/**
 * EventBus event.
 */
public class RemoveClotheEvent {
    private boolean success;
    private String message;
    private String text;

    public RemoveClotheEvent(boolean success, String message, String text) {
        this.success = success;
        this.message = message;
        this.text = text;
    }

    public String getMessage() {
        return message;
    }

    public String getSkuId() {
        return text;
    }

    public String getTag() {
        return text;
    }

    public boolean isSuccess() {
        return success;
    }
}
