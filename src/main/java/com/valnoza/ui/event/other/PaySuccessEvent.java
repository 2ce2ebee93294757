package com.valnoza.ui.event.other;

/**
 * EventBus event, posted and received as CodeNameHolder.
 */
public class PaySuccessEvent extends CodeNameHolder {
    public PaySuccessEvent(int a0, String a1) {
        super(a0, a1);
    }
}
