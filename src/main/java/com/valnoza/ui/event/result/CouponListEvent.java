package com.valnoza.ui.event.result;

import com.valnoza.ui.bean.CouponBean;
import java.util.List;

/**
 * EventBus event, posted and received as CouponListEvent.
 */
public class CouponListEvent extends com.valnoza.ui.event.product.CouponListEvent {
    public CouponListEvent(boolean a0, List<CouponBean> a1) {
        super(a0, a1);
    }
}
