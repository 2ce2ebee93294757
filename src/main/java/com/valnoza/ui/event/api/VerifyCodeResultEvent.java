package com.valnoza.ui.event.api;

/**
 * Event posted through EventBus. success: whether the request succeeded; errorMessage: the error text.
 */
public class VerifyCodeResultEvent {
    private boolean success;
    private String errorMessage;

    public VerifyCodeResultEvent(boolean success, String errorMessage) {
        this.success = success;
        this.errorMessage = errorMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
