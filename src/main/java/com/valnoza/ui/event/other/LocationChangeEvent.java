package com.valnoza.ui.event.other;

/**
 * EventBus event, posted and received as FlagEvent.
 */
public class LocationChangeEvent extends FlagEvent {
    public LocationChangeEvent(boolean a0) {
        super(a0);
    }
}
