package com.valnoza.ui.event.other;

/**
 * EventBus event, posted and received as EmptyHolder.
 */
public class AppointmentChangedEvent extends EmptyHolder {
}
