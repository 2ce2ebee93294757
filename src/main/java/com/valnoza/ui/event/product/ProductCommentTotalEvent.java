/*
 * Bundles a success flag with a ProductCommentTotilBean, a note and an int count, while the base
 * result and message stay null.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.ProductCommentTotilBean;

public class ProductCommentTotalEvent extends BaseResultEvent {

    private ProductCommentTotilBean commentTotal;
    private String note;
    private int count;

    /**
     * Takes the note before the count, so callers must pass the arguments in this order.
     */
    public ProductCommentTotalEvent(boolean success, ProductCommentTotilBean commentTotal, String note, int count) {
        super(success);
        this.commentTotal = commentTotal;
        this.note = note;
        this.count = count;
    }

    public ProductCommentTotilBean getCommentTotal() {
        return commentTotal;
    }

    public String getNote() {
        return note;
    }

    public int getCount() {
        return count;
    }
}
