/*
 * Bundles a success flag with a SuitProductListBean, an int count and a note, while the base
 * result and message remain null.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.SuitProductListBean;

public class SuitProductListEvent extends BaseResultEvent {

    private SuitProductListBean products;
    private String note;
    private int count;

    /**
     * The constructor takes count before note, while the fields declare note first. The
     * assignments follow the parameter names.
     */
    public SuitProductListEvent(boolean success, SuitProductListBean products, int count, String note) {
        super(success);
        this.products = products;
        this.note = note;
        this.count = count;
    }

    public SuitProductListBean getProducts() {
        return products;
    }

    public String getNote() {
        return note;
    }

    public int getCount() {
        return count;
    }
}
