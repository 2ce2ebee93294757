/*
 * Bundles a success flag with a BoxAllInfoBean and a note. The getters return the stored
 * references as given, and the base result and message remain null.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.BoxAllInfoBean;

public class BoxAllInfoEvent extends BaseResultEvent {

    private BoxAllInfoBean boxInfo;
    private String note;

    public BoxAllInfoEvent(boolean success, BoxAllInfoBean boxInfo, String note) {
        super(success);
        this.boxInfo = boxInfo;
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public BoxAllInfoBean getBoxInfo() {
        return boxInfo;
    }
}
