package com.valnoza.ui.event.data;

import com.valnoza.ui.event.product.StringEvent;
/**
 * EventBus event, posted and received as StringEvent.
 */
public class NewLoanResultEvent extends StringEvent {
    public NewLoanResultEvent(boolean a0, String a1) {
        super(a0, a1);
    }
}
