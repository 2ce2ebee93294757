package com.valnoza.ui.event.api;

import com.valnoza.ui.event.product.NumberEvent;
/**
 * EventBus event, posted and received as NumberEvent.
 */
public class DelItemFromSubWishlistResultEvent extends NumberEvent {
    public DelItemFromSubWishlistResultEvent(boolean a0, String a1, int a2) {
        super(a0, a1, a2);
    }
}
