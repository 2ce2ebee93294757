/*
 * Has the same shape as CouponEvent: a success flag and a CouponBean list stored by reference,
 * with the base result and message left null.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.CouponBean;

import java.util.List;

public class CouponListEvent extends BaseResultEvent {

    private List<CouponBean> coupons;

    public CouponListEvent(boolean success, List<CouponBean> coupons) {
        super(success);
        this.coupons = coupons;
    }

    public List<CouponBean> getCoupons() {
        return coupons;
    }
}
