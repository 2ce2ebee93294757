package com.valnoza.ui.event.other;

/**
 * EventBus event, posted and received as CountTitleEvent.
 */
public class CheckSubscribeEventResultEvent extends CountTitleEvent {
    public CheckSubscribeEventResultEvent(boolean a0, int a1, String a2) {
        super(a0, a1, a2);
    }
}
