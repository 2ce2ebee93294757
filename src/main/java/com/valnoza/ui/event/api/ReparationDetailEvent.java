package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.ReparationDetailListBean;

/**
 * EventBus event, posted and received as ReparationDetailEvent.
 */
public class ReparationDetailEvent extends com.valnoza.ui.event.product.ReparationDetailEvent {
    public ReparationDetailEvent(boolean success, ReparationDetailListBean detailList, String note) {
        super(success, detailList, note);
    }
}
