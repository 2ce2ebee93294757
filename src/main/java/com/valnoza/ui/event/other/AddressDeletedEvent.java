package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

/**
 * EventBus event, posted and received as CountEvent.
 */
public class AddressDeletedEvent extends CountEvent {
    public AddressDeletedEvent(boolean success, String message, int count) {
        super(success, message, count);
    }
}
