package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.ProductCommentBean;

import com.valnoza.ui.event.product.ProductCommentEvent;
/**
 * EventBus event, posted and received as ProductCommentEvent.
 */
public class LookShowFeedbackDeleteResultEvent extends ProductCommentEvent {
    public LookShowFeedbackDeleteResultEvent(boolean success, ProductCommentBean comment) {
        super(success, comment);
    }
}
