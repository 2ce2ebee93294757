package com.valnoza.ui.event.other;

/**
 * Event posted through EventBus. success: whether the request succeeded; message: the server message or error
 * text; productId: product id; tag: toString() of the screen that asked, so only that screen reacts.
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
