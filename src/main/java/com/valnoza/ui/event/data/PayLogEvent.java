package com.valnoza.ui.event.data;

import com.valnoza.ui.bean.PayLogBean;
import com.valnoza.ui.event.product.PayLogListEvent;
import java.util.List;

/**
 * EventBus event, posted and received as PayLogListEvent (com.valnoza.ui.event.product.PayLogListEvent).
 */
public class PayLogEvent extends PayLogListEvent {
    public PayLogEvent(boolean success, List<PayLogBean> data) {
        super(success, data);
    }
}
