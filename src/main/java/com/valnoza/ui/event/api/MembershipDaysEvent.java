package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.MembershipDaysBean;

/**
 * EventBus event, posted and received as MembershipDaysEvent.
 */
public class MembershipDaysEvent extends com.valnoza.ui.event.product.MembershipDaysEvent {
    public MembershipDaysEvent(boolean a0, MembershipDaysBean a1, String a2) {
        super(a0, a1, a2);
    }
}
