package com.valnoza.ui.event.product;

/**
 * Event posted through EventBus. success: whether the request succeeded; message: the server message or error
 * text; tag: toString() of the screen that asked, so only that screen reacts.
 */
public class ProductRouteEvent {
    private boolean success;
    private String message;
    private String tag;

    public ProductRouteEvent(boolean success, String message, String tag) {
        this.success = success;
        this.message = message;
        this.tag = tag;
    }

    public String getResult() {
        return message;
    }

    public String getTag() {
        return tag;
    }

    public boolean isSuccess() {
        return success;
    }
}
