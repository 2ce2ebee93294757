package com.valnoza.ui.event.result;

/**
 * EventBus event, posted and received as CancelUserLikeReviewEvent.
 */
public class CancelUserLikeReviewEvent extends com.valnoza.ui.event.product.CancelUserLikeReviewEvent {
    public CancelUserLikeReviewEvent(boolean success, String tag, String text) {
        super(success, tag, text);
    }
}
