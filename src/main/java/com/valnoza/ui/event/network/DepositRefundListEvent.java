package com.valnoza.ui.event.network;

import com.valnoza.ui.event.product.GownDepositRefundEvent;
import com.valnoza.ui.bean.GownDepositRefundListBean;

/**
 * EventBus event, posted and received as GownDepositRefundEvent.
 */
public class DepositRefundListEvent extends GownDepositRefundEvent {
    public DepositRefundListEvent(boolean a0, GownDepositRefundListBean a1, String a2) {
        super(a0, a1, a2);
    }
}
