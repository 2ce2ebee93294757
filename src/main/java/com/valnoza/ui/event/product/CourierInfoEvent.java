/*
 * Carries a success flag, a CourierInfo and an int status. Only the CourierInfo has a getter here,
 * alongside the base isSuccess.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.CourierInfo;

public class CourierInfoEvent extends BaseResultEvent {

    private CourierInfo courierInfo;
    private int status;

    public CourierInfoEvent(boolean success, CourierInfo courierInfo, int status) {
        super(success);
        this.courierInfo = courierInfo;
        this.status = status;
    }

    public CourierInfo getCourierInfo() {
        return courierInfo;
    }
}
