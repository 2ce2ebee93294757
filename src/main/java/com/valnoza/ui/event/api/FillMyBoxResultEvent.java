package com.valnoza.ui.event.api;

import com.valnoza.ui.event.product.MessageEvent;
/**
 * EventBus event, posted and received as MessageEvent.
 */
public class FillMyBoxResultEvent extends MessageEvent {
    public FillMyBoxResultEvent(boolean success, String message2) {
        super(success, message2);
    }
}
