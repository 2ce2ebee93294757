/*
 * Carries a success flag, an OrderCourierInfoBean and a note. Only the bean has its own getter,
 * and the base result and message stay null.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.OrderCourierInfoBean;

public class OrderCourierInfoEvent extends BaseResultEvent {

    private OrderCourierInfoBean courierInfo;
    private String note;

    public OrderCourierInfoEvent(boolean success, OrderCourierInfoBean courierInfo, String note) {
        super(success);
        this.courierInfo = courierInfo;
        this.note = note;
    }

    public OrderCourierInfoBean getCourierInfo() {
        return courierInfo;
    }
}
