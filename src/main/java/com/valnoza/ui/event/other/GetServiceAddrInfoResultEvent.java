package com.valnoza.ui.event.other;

import com.valnoza.ui.bean.ProvinceBean;
import com.valnoza.ui.event.product.BaseResultEvent;
import java.util.List;

/**
 * EventBus event, posted and received as ProvinceListEvent.
 */
public class GetServiceAddrInfoResultEvent extends ProvinceListEvent {
    public GetServiceAddrInfoResultEvent(boolean success, String message, List<ProvinceBean> provinces) {
        super(success, message, provinces);
    }
}
