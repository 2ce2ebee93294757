package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.OrderFeedbackViewBean;

import com.valnoza.ui.event.product.OrderFeedbackEvent;
/**
 * EventBus event, posted and received as OrderFeedbackEvent.
 */
public class OrderFeedbackViewResultEvent extends OrderFeedbackEvent {
    public OrderFeedbackViewResultEvent(boolean success, String message, OrderFeedbackViewBean feedbackView, String note) {
        super(success, message, feedbackView, note);
    }
}
