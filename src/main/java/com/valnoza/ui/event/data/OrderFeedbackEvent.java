package com.valnoza.ui.event.data;

import com.valnoza.ui.bean.OrderFeedbackViewBean;

/**
 * EventBus event, posted and received as OrderFeedbackEvent (com.valnoza.ui.event.product.OrderFeedbackEvent).
 */
public class OrderFeedbackEvent extends com.valnoza.ui.event.product.OrderFeedbackEvent {
    public OrderFeedbackEvent(boolean success, String message, OrderFeedbackViewBean data, String tag) {
        super(success, message, data, tag);
    }
}
