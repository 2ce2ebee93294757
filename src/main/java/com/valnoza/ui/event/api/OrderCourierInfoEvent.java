package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.OrderCourierInfoBean;

/**
 * EventBus event, posted and received as OrderCourierInfoEvent.
 */
public class OrderCourierInfoEvent extends com.valnoza.ui.event.product.OrderCourierInfoEvent {
    public OrderCourierInfoEvent(boolean success, OrderCourierInfoBean courierInfo, String note) {
        super(success, courierInfo, note);
    }
}
