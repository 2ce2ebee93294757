package com.valnoza.ui.event.other;

/**
 * EventBus event, posted and received as RemoveClotheEvent.
 */
public class RemoveClotheFromCartResultEvent extends RemoveClotheEvent {
    public RemoveClotheFromCartResultEvent(boolean success, String message, String skuId) {
        super(success, message, skuId);
    }

    public RemoveClotheFromCartResultEvent(boolean success, String message, String skuId, String tag) {
        super(success, message, skuId, tag);
    }
}
