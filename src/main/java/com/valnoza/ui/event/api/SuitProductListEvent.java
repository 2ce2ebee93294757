package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.SuitProductListBean;

/**
 * EventBus event, posted and received as SuitProductListEvent.
 */
public class SuitProductListEvent extends com.valnoza.ui.event.product.SuitProductListEvent {
    public SuitProductListEvent(boolean a0, SuitProductListBean a1, int a2, String a3) {
        super(a0, a1, a2, a3);
    }
}
