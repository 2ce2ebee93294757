package com.valnoza.ui.event.data;

import com.valnoza.ui.event.product.ProductCommentTotalEvent;
import com.valnoza.ui.bean.ProductCommentTotilBean;

/**
 * EventBus event, posted and received as ProductCommentTotalEvent.
 */
public class ProductFeedbackEvent extends ProductCommentTotalEvent {
    public ProductFeedbackEvent(boolean a0, ProductCommentTotilBean a1, String a2, int a3) {
        super(a0, a1, a2, a3);
    }
}
