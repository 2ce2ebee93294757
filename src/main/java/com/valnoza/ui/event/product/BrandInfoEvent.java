/*
 * Bundles a success flag with a BrandInfoBean and a note, while the base result and message remain
 * null.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.BrandInfoBean;

public class BrandInfoEvent extends BaseResultEvent {

    private BrandInfoBean brandInfo;
    private String note;

    public BrandInfoEvent(boolean success, BrandInfoBean brandInfo, String note) {
        super(success);
        this.brandInfo = brandInfo;
        this.note = note;
    }

    public BrandInfoBean getBrandInfo() {
        return brandInfo;
    }

    public String getNote() {
        return note;
    }

    /**
     * Returns the same string as getNote.
     */
    public String getTag() {
        return note;
    }
}
