package com.valnoza.ui.event.other;

/**
 * EventBus event, posted and received as HintEvent.
 */
public class CancelAddClothCouponResultEvent extends HintEvent {
    public CancelAddClothCouponResultEvent(boolean a0, String a1, String a2) {
        super(a0, a1, a2);
    }
}
