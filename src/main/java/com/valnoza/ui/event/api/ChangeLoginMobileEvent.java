package com.valnoza.ui.event.api;

import com.valnoza.ui.event.product.CodeTextEvent;
/**
 * EventBus event, posted and received as CodeTextEvent.
 */
public class ChangeLoginMobileEvent extends CodeTextEvent {
    public ChangeLoginMobileEvent(boolean a0, String a1, String a2) {
        super(a0, a1, a2);
    }
}
