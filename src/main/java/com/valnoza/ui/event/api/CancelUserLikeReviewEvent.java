package com.valnoza.ui.event.api;

/**
 * EventBus event, posted and received as CancelUserLikeReviewEvent.
 */
public class CancelUserLikeReviewEvent extends com.valnoza.ui.event.product.CancelUserLikeReviewEvent {
    public CancelUserLikeReviewEvent(boolean a0, String a1, String a2) {
        super(a0, a1, a2);
    }
}
