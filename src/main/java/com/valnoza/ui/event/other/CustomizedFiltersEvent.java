package com.valnoza.ui.event.other;

import com.valnoza.ui.bean.CustomizedFilterBean;

/**
 * EventBus event, posted and received as CustomizedFilterEvent.
 */
public class CustomizedFiltersEvent extends CustomizedFilterEvent {
    public CustomizedFiltersEvent(boolean a0, CustomizedFilterBean a1, String a2) {
        super(a0, a1, a2);
    }
}
