/*
 * Pairs a success flag with a list of CouponBean kept as passed, while the base result and message
 * stay null.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.CouponBean;

import java.util.List;

public class CouponEvent extends BaseResultEvent {

    private List<CouponBean> coupons;

    public CouponEvent(boolean success, List<CouponBean> coupons) {
        super(success);
        this.coupons = coupons;
    }

    public List<CouponBean> getCoupons() {
        return coupons;
    }
}
