package com.valnoza.ui.event.other;

import com.valnoza.ui.bean.AddressBean;

/**
 * EventBus event.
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
