package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

/**
 * EventBus event, posted and received as TextEvent (com.valnoza.ui.event.other.TextEvent).
 */
public class LockStockEvent extends TextEvent {
    public LockStockEvent(boolean success, String message, String tag) {
        super(success, message, tag);
    }
}
