package com.valnoza.ui.event.other;

/**
 * EventBus event, posted and received as EnabledHolder.
 */
public class RefundFinishEvent extends EnabledHolder {
    public RefundFinishEvent(boolean a0) {
        super(a0);
    }
}
