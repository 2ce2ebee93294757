package com.valnoza.ui.event.api;

/**
 * EventBus event, posted and received as UserLikeReviewEvent.
 */
public class UserLikeReviewEvent extends com.valnoza.ui.event.product.UserLikeReviewEvent {
    public UserLikeReviewEvent(boolean a0, String a1, String a2) {
        super(a0, a1, a2);
    }
}
