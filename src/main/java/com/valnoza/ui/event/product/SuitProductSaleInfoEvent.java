/*
 * Bundles a success flag with a SuitProductSaleInfoBean and a note. The getters return the stored
 * references, and the base result and message remain null.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.SuitProductSaleInfoBean;

public class SuitProductSaleInfoEvent extends BaseResultEvent {

    private SuitProductSaleInfoBean saleInfo;
    private String note;

    public SuitProductSaleInfoEvent(boolean success, SuitProductSaleInfoBean saleInfo, String note) {
        super(success);
        this.saleInfo = saleInfo;
        this.note = note;
    }

    public SuitProductSaleInfoBean getSaleInfo() {
        return saleInfo;
    }

    public String getNote() {
        return note;
    }
}
