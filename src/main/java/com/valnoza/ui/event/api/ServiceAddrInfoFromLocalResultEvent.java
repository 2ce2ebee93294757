package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.ProvinceBean;
import java.util.List;

import com.valnoza.ui.event.local.LocalProvinceListEvent;
/**
 * EventBus event, posted and received as LocalProvinceListEvent.
 */
public class ServiceAddrInfoFromLocalResultEvent extends LocalProvinceListEvent {
    public ServiceAddrInfoFromLocalResultEvent(boolean success, List<ProvinceBean> data) {
        super(success, data);
    }
}
