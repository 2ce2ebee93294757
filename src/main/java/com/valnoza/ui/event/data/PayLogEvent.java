package com.valnoza.ui.event.data;

import com.valnoza.ui.bean.PayLogBean;
import java.util.List;

/**
 * EventBus event.
 */
public class PayLogEvent {
    private boolean success;
    private List<PayLogBean> data;

    public PayLogEvent(boolean success, List<PayLogBean> data) {
        this.success = success;
        this.data = data;
    }
}
