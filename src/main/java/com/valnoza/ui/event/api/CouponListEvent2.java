package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.CouponBean;
import java.util.List;

import com.valnoza.ui.event.product.CouponEvent;
/**
 * EventBus event, posted and received as CouponEvent.
 */
public class CouponListEvent2 extends CouponEvent {
    public CouponListEvent2(boolean success, List<CouponBean> coupons) {
        super(success, coupons);
    }
}
