package com.valnoza.ui.event.data;

import com.valnoza.ui.event.product.InstantRecordEvent;
import com.valnoza.ui.bean.InstantRecordRootBean;

/**
 * EventBus event, posted and received as InstantRecordEvent.
 */
public class RepaymentPlanEvent extends InstantRecordEvent {
    public RepaymentPlanEvent(boolean a0, InstantRecordRootBean a1) {
        super(a0, a1);
    }
}
