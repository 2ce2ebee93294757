package com.valnoza.ui.event.net;

import com.valnoza.ui.bean.HomePageListBean;

/**
 * Event posted through EventBus. success: whether the request succeeded; data: the result.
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
