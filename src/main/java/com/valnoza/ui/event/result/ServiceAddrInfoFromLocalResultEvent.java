package com.valnoza.ui.event.result;

import com.valnoza.ui.event.local.LocalProvinceListEvent;
import com.valnoza.ui.bean.ProvinceBean;
import java.util.List;

/**
 * EventBus event, posted and received as LocalProvinceListEvent.
 */
public class ServiceAddrInfoFromLocalResultEvent extends LocalProvinceListEvent {
    public ServiceAddrInfoFromLocalResultEvent(boolean a0, List<ProvinceBean> a1) {
        super(a0, a1);
    }
}
