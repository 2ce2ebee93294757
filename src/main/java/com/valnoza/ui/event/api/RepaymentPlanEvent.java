package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.InstantRecordRootBean;

import com.valnoza.ui.event.product.InstantRecordEvent;
/**
 * EventBus event, posted and received as InstantRecordEvent.
 */
public class RepaymentPlanEvent extends InstantRecordEvent {
    public RepaymentPlanEvent(boolean success, InstantRecordRootBean record) {
        super(success, record);
    }
}
