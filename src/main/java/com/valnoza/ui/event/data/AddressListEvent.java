package com.valnoza.ui.event.data;

import com.valnoza.ui.bean.AddressBean;
import java.util.List;

/**
 * EventBus event, posted and received as AddressListEvent.
 */
public class AddressListEvent extends com.valnoza.ui.event.product.AddressListEvent {
    public AddressListEvent(boolean a0, List<AddressBean> a1, String a2) {
        super(a0, a1, a2);
    }
}
