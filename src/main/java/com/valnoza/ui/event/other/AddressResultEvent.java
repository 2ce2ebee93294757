package com.valnoza.ui.event.other;

import com.valnoza.ui.bean.AddressBean;

/**
 * Event posted through EventBus. success: whether the request succeeded; message: the server message or error
 * text; data: the result.
 */
public class AddressResultEvent {
    private boolean success;
    private String message;
    private AddressBean data;

    public AddressResultEvent(boolean success, String message, AddressBean data) {
        this.success = success;
        this.message = message;
        this.data = data;
    }
}
