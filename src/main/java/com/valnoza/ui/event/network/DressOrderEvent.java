package com.valnoza.ui.event.network;

import com.valnoza.ui.bean.DressOrderBean;
/**
 * Event posted through EventBus. success: whether the request succeeded; data: the result; message: the
 * server message or error text.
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
