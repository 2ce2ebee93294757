package com.valnoza.ui.event.other;

/**
 * EventBus event.
 */
public class DelWisEvent {
    private boolean success;
    private String message;
    private String productId;
    private String tag;

    public DelWisEvent(boolean success, String message, String productId, String tag) {
        this.success = success;
        this.message = message;
        this.productId = productId;
        this.tag = tag;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getProductId() {
        return productId;
    }

    public String getTag() {
        return tag;
    }
}
