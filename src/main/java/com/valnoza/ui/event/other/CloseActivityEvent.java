package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

/**
 * EventBus event, posted and received as CancelEvent.
 */
public class CloseActivityEvent extends CancelEvent {
    public CloseActivityEvent(boolean success) {
        super(success);
    }
}
