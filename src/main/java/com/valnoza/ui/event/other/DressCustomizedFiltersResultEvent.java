package com.valnoza.ui.event.other;

import com.valnoza.ui.bean.DressFilterBean;

/**
 * EventBus event, posted and received as DressFilterEvent.
 */
public class DressCustomizedFiltersResultEvent extends DressFilterEvent {
    public DressCustomizedFiltersResultEvent(boolean a0, DressFilterBean a1) {
        super(a0, a1);
    }
}
