package com.valnoza.ui.event.result;

/**
 * EventBus event, posted and received as UserLikeReviewEvent.
 */
public class UserLikeReviewEvent extends com.valnoza.ui.event.product.UserLikeReviewEvent {
    public UserLikeReviewEvent(boolean success, String tag, String text) {
        super(success, tag, text);
    }
}
