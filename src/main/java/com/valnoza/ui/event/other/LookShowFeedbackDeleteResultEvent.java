package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.ProductCommentEvent;
import com.valnoza.ui.bean.ProductCommentBean;

/**
 * EventBus event, posted and received as ProductCommentEvent.
 */
public class LookShowFeedbackDeleteResultEvent extends ProductCommentEvent {
    public LookShowFeedbackDeleteResultEvent(boolean a0, ProductCommentBean a1) {
        super(a0, a1);
    }
}
