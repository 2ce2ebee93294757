package com.valnoza.ui.event.other;

/**
 * EventBus event, posted and received as PositionCaptionEvent.
 */
public class DelSubWishlistResultEvent extends PositionCaptionEvent {
    public DelSubWishlistResultEvent(boolean a0, String a1, int a2, String a3) {
        super(a0, a1, a2, a3);
    }
}
