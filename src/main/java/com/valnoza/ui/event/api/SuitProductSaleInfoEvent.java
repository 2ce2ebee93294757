package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.SuitProductSaleInfoBean;

/**
 * EventBus event, posted and received as SuitProductSaleInfoEvent.
 */
public class SuitProductSaleInfoEvent extends com.valnoza.ui.event.product.SuitProductSaleInfoEvent {
    public SuitProductSaleInfoEvent(boolean success, SuitProductSaleInfoBean saleInfo, String note) {
        super(success, saleInfo, note);
    }
}
