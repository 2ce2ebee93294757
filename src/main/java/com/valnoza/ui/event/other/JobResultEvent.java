package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

/**
 * EventBus event, posted and received as UpdateEvent.
 */
public class JobResultEvent extends UpdateEvent {
    public JobResultEvent(boolean success, String error) {
        super(success, error);
    }
}
