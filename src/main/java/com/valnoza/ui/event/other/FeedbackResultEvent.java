package com.valnoza.ui.event.other;

/**
 * EventBus event, posted and received as StatusEvent.
 */
public class FeedbackResultEvent extends StatusEvent {
    public FeedbackResultEvent(boolean a0, String a1) {
        super(a0, a1);
    }
}
