package com.valnoza.ui.event.result;

/**
 * EventBus event, posted and received as FollowUserEvent.
 */
public class FollowUserEvent extends com.valnoza.ui.event.product.FollowUserEvent {
    public FollowUserEvent(boolean success, String message, String tag, String text, String text2) {
        super(success, message, tag, text, text2);
    }
}
