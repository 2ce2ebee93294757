package com.valnoza.ui.event.main;

import com.valnoza.ui.bean.OrderCourierInfoBean;

/**
 * EventBus event, posted and received as OrderCourierInfoEvent.
 */
public class OrderCourierInfoEvent extends com.valnoza.ui.event.product.OrderCourierInfoEvent {
    public OrderCourierInfoEvent(boolean a0, OrderCourierInfoBean a1, String a2) {
        super(a0, a1, a2);
    }
}
