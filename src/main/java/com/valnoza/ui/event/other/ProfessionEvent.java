package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

/**
 * EventBus event, posted and received as UpdateEvent (com.valnoza.ui.event.other.UpdateEvent).
 */
public class ProfessionEvent extends UpdateEvent {
    public ProfessionEvent(boolean success, String message) {
        super(success, message);
    }
}
