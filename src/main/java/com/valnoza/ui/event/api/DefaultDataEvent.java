package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.HomePageListBean;

/**
 * EventBus event, posted and received as DefaultDataEvent.
 */
public class DefaultDataEvent extends com.valnoza.ui.event.net.DefaultDataEvent {
    public DefaultDataEvent(boolean success, HomePageListBean data) {
        super(success, data);
    }
}
