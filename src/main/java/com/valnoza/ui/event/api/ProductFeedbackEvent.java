package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.ProductCommentTotilBean;

import com.valnoza.ui.event.product.ProductCommentTotalEvent;
/**
 * EventBus event, posted and received as ProductCommentTotalEvent.
 */
public class ProductFeedbackEvent extends ProductCommentTotalEvent {
    public ProductFeedbackEvent(boolean success, ProductCommentTotilBean commentTotal, String note, int count) {
        super(success, commentTotal, note, count);
    }
}
