package com.valnoza.ui.event.data;

import com.valnoza.ui.event.product.CourierInfoEvent;
import com.valnoza.ui.bean.CourierInfo;

/**
 * EventBus event, posted and received as CourierInfoEvent.
 */
public class ExpressInfoEvent extends CourierInfoEvent {
    public ExpressInfoEvent(boolean a0, CourierInfo a1, int a2) {
        super(a0, a1, a2);
    }
}
