package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.AddressBean;
import java.util.List;

/**
 * EventBus event, posted and received as AddressListEvent.
 */
public class AddressListEvent extends com.valnoza.ui.event.product.AddressListEvent {
    public AddressListEvent(boolean success, List<AddressBean> addresses, String note) {
        super(success, addresses, note);
    }
}
