package com.valnoza.ui.event.other;

/**
 * EventBus event, posted and received as ActionEvent.
 */
public class UseAddClothesCouponResultEvent extends ActionEvent {
    public UseAddClothesCouponResultEvent(boolean a0, String a1) {
        super(a0, a1);
    }
}
