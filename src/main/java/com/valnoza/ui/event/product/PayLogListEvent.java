/*
 * Pairs a success flag with a PayLogBean list kept by reference, while the base result and message
 * stay null.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.PayLogBean;

import java.util.List;

public class PayLogListEvent extends BaseResultEvent {

    private List<PayLogBean> payLogs;

    public PayLogListEvent(boolean success, List<PayLogBean> payLogs) {
        super(success);
        this.payLogs = payLogs;
    }

    public List<PayLogBean> getPayLogs() {
        return payLogs;
    }
}
