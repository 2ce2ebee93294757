package com.valnoza.ui.event.product;

/**
 * EventBus event.
 */
public class SubWishlistItemEvent {
    private boolean success;
    private String message;
    private int count;

    public SubWishlistItemEvent(boolean success, String message, int count) {
        this.success = success;
        this.message = message;
        this.count = count;
    }
}
