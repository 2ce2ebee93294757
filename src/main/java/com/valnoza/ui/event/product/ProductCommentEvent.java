/*
 * Carries a success flag and a ProductCommentBean, and leaves the base result and message null.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.ProductCommentBean;

public class ProductCommentEvent extends BaseResultEvent {

    private ProductCommentBean comment;

    public ProductCommentEvent(boolean success, ProductCommentBean comment) {
        super(success);
        this.comment = comment;
    }

    public ProductCommentBean getComment() {
        return comment;
    }
}
