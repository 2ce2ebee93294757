package com.valnoza.ui.event.net;

import com.valnoza.ui.bean.HomePageListBean;

/**
 * EventBus event.
 */
public class DefaultDataEvent {
    private boolean success;
    private HomePageListBean data;

    public DefaultDataEvent(boolean success, HomePageListBean data) {
        this.success = success;
        this.data = data;
    }

    public HomePageListBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
}
