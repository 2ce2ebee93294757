package com.valnoza.ui.event.network;

import com.valnoza.ui.bean.DressOrderBean;
/**
 * EventBus event.
 */
public class DressOrderEvent {
    private boolean success;
    private DressOrderBean data;
    private String message;

    public DressOrderEvent(boolean success, DressOrderBean data, String message) {
        this.success = success;
        this.data = data;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public DressOrderBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
