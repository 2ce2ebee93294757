package com.valnoza.ui.event.account;

import com.valnoza.ui.event.product.PlainEvent;
/**
 * EventBus event, posted and received as PlainEvent.
 */
public class CodeEnvetRefreshEvent extends PlainEvent {
    public CodeEnvetRefreshEvent(boolean a0) {
        super(a0);
    }
}
