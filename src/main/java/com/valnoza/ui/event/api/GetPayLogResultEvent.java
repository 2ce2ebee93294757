package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.PayLogBean;
import java.util.List;

import com.valnoza.ui.event.product.PayLogListEvent;
/**
 * EventBus event, posted and received as PayLogListEvent.
 */
public class GetPayLogResultEvent extends PayLogListEvent {
    public GetPayLogResultEvent(boolean success, List<PayLogBean> payLogs) {
        super(success, payLogs);
    }
}
