package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.CourierInfo;

import com.valnoza.ui.event.product.CourierInfoEvent;
/**
 * EventBus event, posted and received as CourierInfoEvent.
 */
public class ExpressInfoEvent extends CourierInfoEvent {
    public ExpressInfoEvent(boolean success, CourierInfo courierInfo, int status) {
        super(success, courierInfo, status);
    }
}
