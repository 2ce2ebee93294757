package com.valnoza.ui.event.other;

/**
 * EventBus event, posted and received as RefreshEvent.
 */
public class RepayResultEvent extends RefreshEvent {
    public RepayResultEvent(boolean a0, String a1) {
        super(a0, a1);
    }
}
