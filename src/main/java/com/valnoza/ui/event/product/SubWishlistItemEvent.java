package com.valnoza.ui.event.product;

/**
 * EventBus event, posted and received as NumberEvent (com.valnoza.ui.event.product.NumberEvent).
 */
public class SubWishlistItemEvent extends NumberEvent {
    public SubWishlistItemEvent(boolean success, String message, int count) {
        super(success, message, count);
    }
}
