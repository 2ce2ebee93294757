package com.valnoza.ui.event.other;

/**
 * EventBus event, posted and received as ToggleEvent.
 */
public class BooleanResultEvent extends ToggleEvent {
    public BooleanResultEvent(boolean a0, String a1, boolean a2) {
        super(a0, a1, a2);
    }
}
