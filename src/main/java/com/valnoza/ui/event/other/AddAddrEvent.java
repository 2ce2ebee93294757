package com.valnoza.ui.event.other;

import com.valnoza.ui.bean.AddressBean;
import com.valnoza.ui.event.product.BaseResultEvent;

/**
 * EventBus event, posted and received as AddressEvent.
 */
public class AddAddrEvent extends AddressEvent {
    public AddAddrEvent(boolean success, String message, AddressBean address) {
        super(success, message, address);
    }
}
