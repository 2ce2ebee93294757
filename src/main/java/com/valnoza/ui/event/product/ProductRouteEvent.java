package com.valnoza.ui.event.product;

/**
 * EventBus event.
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
