/*
 * Carries a success flag, a ReparationDetailListBean and a note, while the base result and message
 * stay null.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.ReparationDetailListBean;

public class ReparationDetailEvent extends BaseResultEvent {

    private ReparationDetailListBean detailList;
    private String note;

    public ReparationDetailEvent(boolean success, ReparationDetailListBean detailList, String note) {
        super(success);
        this.detailList = detailList;
        this.note = note;
    }

    public ReparationDetailListBean getDetailList() {
        return detailList;
    }

    /**
     * Returns the same object as getDetailList.
     */
    public ReparationDetailListBean getReparationDetail() {
        return detailList;
    }
}
