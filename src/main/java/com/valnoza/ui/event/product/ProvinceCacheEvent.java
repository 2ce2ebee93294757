package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.ProvinceBean;
import java.util.List;

/**
 * EventBus event.
 */
public class ProvinceCacheEvent {
    private boolean success;
    private List<ProvinceBean> data;

    public ProvinceCacheEvent(boolean success, List<ProvinceBean> data) {
        this.success = success;
        this.data = data;
    }
}
