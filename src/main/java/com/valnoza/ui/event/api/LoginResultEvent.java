package com.valnoza.ui.event.api;

/**
 * EventBus event.
 */
public class LoginResultEvent {
    private boolean success;
    private Object data;
    private String errorMessage;

    public LoginResultEvent(boolean success, Object data, String errorMessage) {
        this.success = success;
        this.data = data;
        this.errorMessage = errorMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
