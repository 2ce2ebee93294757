package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.CouponBean;
import java.util.List;

/**
 * EventBus event, posted and received as CouponListEvent.
 */
public class CouponListEvent extends com.valnoza.ui.event.product.CouponListEvent {
    public CouponListEvent(boolean success, List<CouponBean> coupons) {
        super(success, coupons);
    }
}
