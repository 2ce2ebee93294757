package com.valnoza.ui.event.api;

import com.valnoza.ui.event.product.ValueTextEvent;
/**
 * EventBus event, posted and received as ValueTextEvent.
 */
public class DepositRefundEvent extends ValueTextEvent {
    public DepositRefundEvent(boolean a0, String a1, String a2) {
        super(a0, a1, a2);
    }
}
