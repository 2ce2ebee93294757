package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.GownDepositRefundListBean;

import com.valnoza.ui.event.product.GownDepositRefundEvent;
/**
 * EventBus event, posted and received as GownDepositRefundEvent.
 */
public class DepositRefundListEvent extends GownDepositRefundEvent {
    public DepositRefundListEvent(boolean success, GownDepositRefundListBean refundList, String note) {
        super(success, refundList, note);
    }
}
