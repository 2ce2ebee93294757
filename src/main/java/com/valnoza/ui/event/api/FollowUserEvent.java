package com.valnoza.ui.event.api;

/**
 * EventBus event, posted and received as FollowUserEvent.
 */
public class FollowUserEvent extends com.valnoza.ui.event.product.FollowUserEvent {
    public FollowUserEvent(boolean a0, String a1, String a2, String a3, String a4) {
        super(a0, a1, a2, a3, a4);
    }
}
