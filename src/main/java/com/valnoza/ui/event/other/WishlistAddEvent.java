package com.valnoza.ui.event.other;

/**
 * EventBus event, posted and received as AddWishEvent (com.valnoza.ui.event.other.AddWishEvent).
 */
public class WishlistAddEvent extends AddWishEvent {
    public WishlistAddEvent(boolean success, String message, String productId, String tag) {
        super(success, message, productId, tag);
    }
}
