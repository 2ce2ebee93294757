package com.valnoza.ui.event.result;

/**
 * Event posted through EventBus. success: whether the request succeeded; message: the server message or error
 * text; tag: toString() of the screen that asked, so only that screen reacts.
 */
public class GownDepositRefundEvent {
    private boolean success;
    private String message;
    private String tag;

    public GownDepositRefundEvent(boolean success, String message, String tag) {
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
