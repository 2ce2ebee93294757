package com.valnoza.ui.event.data;

import com.valnoza.ui.bean.HomePageListBean;

/**
 * EventBus event, posted and received as DefaultDataEvent.
 */
public class DefaultDataEvent extends com.valnoza.ui.event.net.DefaultDataEvent {
    public DefaultDataEvent(boolean a0, HomePageListBean a1) {
        super(a0, a1);
    }
}
