package com.valnoza.ui.event.other;

/**
 * EventBus event, posted and received as ReloadEvent.
 */
public class SendPasswordVerificationEvent extends ReloadEvent {
    public SendPasswordVerificationEvent(boolean a0, String a1) {
        super(a0, a1);
    }
}
