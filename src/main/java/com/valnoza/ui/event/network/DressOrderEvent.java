package com.valnoza.ui.event.network;

/**
 * EventBus event.
 */
public class DressOrderEvent {
    private boolean success;
    private Object data;
    private String message;

    public DressOrderEvent(boolean success, Object data, String message) {
        this.success = success;
        this.data = data;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
