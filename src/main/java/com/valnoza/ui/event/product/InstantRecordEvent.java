/*
 * Carries a success flag and an InstantRecordRootBean, and leaves the base result and message
 * null.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.InstantRecordRootBean;

public class InstantRecordEvent extends BaseResultEvent {

    private InstantRecordRootBean record;

    public InstantRecordEvent(boolean success, InstantRecordRootBean record) {
        super(success);
        this.record = record;
    }

    public InstantRecordRootBean getRecord() {
        return record;
    }
}
