/*
 * Result event carrying a DressFilterBean together with the success flag. No message is set, and
 * getFilter returns the bean as given, possibly null.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.bean.DressFilterBean;
import com.valnoza.ui.event.product.BaseResultEvent;

public class DressFilterEvent extends BaseResultEvent {
    private DressFilterBean filter;

    public DressFilterEvent(boolean success, DressFilterBean filter) {
        super(success);

        this.filter = filter;
    }

    public DressFilterBean getFilter() {
        return filter;
    }
}
