package com.valnoza.ui.event.api;

import com.valnoza.ui.event.product.CancelUserLikeReviewEvent;
/**
 * EventBus event, posted and received as CancelUserLikeReviewEvent.
 */
public class CancelUserLikeReviewResultEvent extends CancelUserLikeReviewEvent {
    public CancelUserLikeReviewResultEvent(boolean success, String tag, String text) {
        super(success, tag, text);
    }
}
