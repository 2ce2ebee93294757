package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

/**
 * EventBus event, posted and received as NotifyEvent (com.valnoza.ui.event.other.NotifyEvent).
 */
public class NickNameEvent extends NotifyEvent {
    public NickNameEvent(boolean success, String message) {
        super(success, message);
    }
}
