package com.valnoza.ui.event.api;

import com.valnoza.ui.event.product.StringEvent;
/**
 * EventBus event, posted and received as StringEvent.
 */
public class NewLoanResultEvent extends StringEvent {
    public NewLoanResultEvent(boolean success, String text) {
        super(success, text);
    }
}
