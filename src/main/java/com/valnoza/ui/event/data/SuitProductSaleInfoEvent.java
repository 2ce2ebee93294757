package com.valnoza.ui.event.data;

import com.valnoza.ui.bean.SuitProductSaleInfoBean;

/**
 * EventBus event, posted and received as SuitProductSaleInfoEvent.
 */
public class SuitProductSaleInfoEvent extends com.valnoza.ui.event.product.SuitProductSaleInfoEvent {
    public SuitProductSaleInfoEvent(boolean a0, SuitProductSaleInfoBean a1, String a2) {
        super(a0, a1, a2);
    }
}
