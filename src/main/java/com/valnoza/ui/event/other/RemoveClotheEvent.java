package com.valnoza.ui.event.other;

/**
 * Result of removing one clothe (sku) from the box cart. skuId: the removed sku; tag: toString() of
 * the screen that asked (NewBoxFragment handles only its own results). The three-argument form
 * carries the sku alone, so no screen takes it as its own.
 */
public class RemoveClotheEvent {
    private boolean success;
    private String message;
    private String skuId;
    private String tag;

    public RemoveClotheEvent(boolean success, String message, String skuId) {
        this.success = success;
        this.message = message;
        this.skuId = skuId;
    }

    public RemoveClotheEvent(boolean success, String message, String skuId, String tag) {
        this(success, message, skuId);
        this.tag = tag;
    }

    public String getMessage() {
        return message;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getTag() {
        return tag;
    }

    public boolean isSuccess() {
        return success;
    }
}
