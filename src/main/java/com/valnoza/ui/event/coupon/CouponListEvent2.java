package com.valnoza.ui.event.coupon;

import com.valnoza.ui.event.product.CouponEvent;
import com.valnoza.ui.bean.CouponBean;
import java.util.List;

/**
 * EventBus event, posted and received as CouponEvent.
 */
public class CouponListEvent2 extends CouponEvent {
    public CouponListEvent2(boolean a0, List<CouponBean> a1) {
        super(a0, a1);
    }
}
