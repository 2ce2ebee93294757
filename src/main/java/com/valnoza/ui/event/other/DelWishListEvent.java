package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

/**
 * EventBus event, posted and received as DoneEvent.
 */
public class DelWishListEvent extends DoneEvent {
    public DelWishListEvent(boolean success, String message) {
        super(success, message);
    }
}
