package com.valnoza.ui.event.other;

/**
 * EventBus event, posted and received as PositionEvent.
 */
public class AddItemsToSubWishlistResultEvent extends PositionEvent {
    public AddItemsToSubWishlistResultEvent(boolean a0, String a1, int a2) {
        super(a0, a1, a2);
    }
}
