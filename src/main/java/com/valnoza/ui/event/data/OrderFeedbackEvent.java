package com.valnoza.ui.event.data;

import com.valnoza.ui.bean.OrderFeedbackViewBean;

/**
 * EventBus event.
 */
public class OrderFeedbackEvent {
    private boolean success;
    private String message;
    private OrderFeedbackViewBean data;
    private String tag;

    public OrderFeedbackEvent(boolean success, String message, OrderFeedbackViewBean data, String tag) {
        this.success = success;
        this.message = message;
        this.data = data;
        this.tag = tag;
    }
}
