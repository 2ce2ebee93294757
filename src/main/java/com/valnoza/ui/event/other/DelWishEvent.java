package com.valnoza.ui.event.other;

/**
 * Posted when a product was removed from the wish list (or the request failed).
 * productId: the product; tag: toString() of the screen that asked, so that screen alone shows the
 * toast or animation. Subscribers read the same two values under several names (getWish/getId/getData
 * for the product, getSource/getSender/getSourceTag for the tag, getErrorMsg/getMsg for the message).
 */
public class DelWishEvent {
    private boolean success;
    private String message;
    private String productId;
    private String tag;

    public DelWishEvent(boolean success, String message, String productId, String tag) {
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

    public String getErrorMsg() {
        return message;
    }

    public String getMsg() {
        return message;
    }

    public String getProductId() {
        return productId;
    }

    public String getWish() {
        return productId;
    }

    public String getId() {
        return productId;
    }

    public String getData() {
        return productId;
    }

    public String getTag() {
        return tag;
    }

    public String getSource() {
        return tag;
    }

    public String getSender() {
        return tag;
    }

    public String getSourceTag() {
        return tag;
    }
}
