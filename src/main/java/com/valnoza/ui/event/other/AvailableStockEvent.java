package com.valnoza.ui.event.other;

/**
 * Event posted through EventBus. success: whether the request succeeded; data: the result; errorMessage: the
 * error text; tag: toString() of the screen that asked, so only that screen reacts.
 */
public class AvailableStockEvent {
    private boolean success;
    private Object data;
    private String errorMessage;
    private String tag;

    public AvailableStockEvent(boolean success, Object data, String errorMessage, String tag) {
        this.success = success;
        this.data = data;
        this.errorMessage = errorMessage;
        this.tag = tag;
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

    public String getTag() {
        return tag;
    }
}
