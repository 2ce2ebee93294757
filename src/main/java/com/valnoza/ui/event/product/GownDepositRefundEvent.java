/*
 * Bundles a success flag with a GownDepositRefundListBean and a note. The getters hand back the
 * stored references, and the base result and message stay null because only success reaches the
 * base.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.GownDepositRefundListBean;

public class GownDepositRefundEvent extends BaseResultEvent {

    private GownDepositRefundListBean refundList;
    private String note;

    public GownDepositRefundEvent(boolean success, GownDepositRefundListBean refundList, String note) {
        super(success);
        this.refundList = refundList;
        this.note = note;
    }

    public GownDepositRefundListBean getRefundList() {
        return refundList;
    }

    public String getNote() {
        return note;
    }
}
