/*
 * Result event that pairs a success flag and message with an AddressBean, which getAddress returns
 * as given and which may be null.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.bean.AddressBean;
import com.valnoza.ui.event.product.BaseResultEvent;

public class AddressEvent extends BaseResultEvent {
    private AddressBean address;

    public AddressEvent(boolean success, String message, AddressBean address) {
        super(success, message);
        this.address = address;
    }

    public AddressBean getAddress() {
        return address;
    }
}
