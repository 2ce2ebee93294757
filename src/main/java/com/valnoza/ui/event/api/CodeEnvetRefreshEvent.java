package com.valnoza.ui.event.api;

import com.valnoza.ui.event.product.PlainEvent;
/**
 * EventBus event, posted and received as PlainEvent.
 */
public class CodeEnvetRefreshEvent extends PlainEvent {
    public CodeEnvetRefreshEvent(boolean success) {
        super(success);
    }
}
