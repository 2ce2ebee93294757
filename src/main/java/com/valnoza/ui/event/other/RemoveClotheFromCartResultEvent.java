package com.valnoza.ui.event.other;

/**
 * EventBus event, posted and received as RemoveClotheEvent.
 */
public class RemoveClotheFromCartResultEvent extends RemoveClotheEvent {
    public RemoveClotheFromCartResultEvent(boolean success, String message, String text) {
        super(success, message, text);
    }
}
