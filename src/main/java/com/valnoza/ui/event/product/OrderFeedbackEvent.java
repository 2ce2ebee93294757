/*
 * Carries a success flag and a message through the base class, plus an OrderFeedbackViewBean and a
 * note. The base result stays null, and only the bean has its own getter.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.OrderFeedbackViewBean;

public class OrderFeedbackEvent extends BaseResultEvent {

    private OrderFeedbackViewBean feedbackView;
    private String note;

    public OrderFeedbackEvent(boolean success, String message, OrderFeedbackViewBean feedbackView, String note) {
        super(success, message);
        this.feedbackView = feedbackView;
        this.note = note;
    }

    public OrderFeedbackViewBean getFeedbackView() {
        return feedbackView;
    }
}
