package com.valnoza.ui.event.other;

/**
 * EventBus event, posted and received as DescriptionEvent.
 */
public class FollowBrandEvent extends DescriptionEvent {
    public FollowBrandEvent(boolean a0, String a1, String a2) {
        super(a0, a1, a2);
    }
}
