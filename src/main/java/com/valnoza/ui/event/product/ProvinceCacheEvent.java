package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.ProvinceBean;
import com.valnoza.ui.event.local.LocalProvinceListEvent;
import java.util.List;

/**
 * EventBus event, posted and received as LocalProvinceListEvent (com.valnoza.ui.event.local.LocalProvinceListEvent).
 */
public class ProvinceCacheEvent extends LocalProvinceListEvent {
    public ProvinceCacheEvent(boolean success, List<ProvinceBean> data) {
        super(success, data);
    }
}
