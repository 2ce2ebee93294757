package com.valnoza.ui.event.other;

/**
 * EventBus event, posted and received as NotifyEvent.
 */
public class MotifyNicknameResultEvent extends NotifyEvent {
    public MotifyNicknameResultEvent(boolean a0, String a1) {
        super(a0, a1);
    }
}
