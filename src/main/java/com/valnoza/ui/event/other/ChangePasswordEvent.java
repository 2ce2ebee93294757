package com.valnoza.ui.event.other;

/**
 * EventBus event, posted and received as RequestEvent.
 */
public class ChangePasswordEvent extends RequestEvent {
    public ChangePasswordEvent(boolean a0, String a1) {
        super(a0, a1);
    }
}
