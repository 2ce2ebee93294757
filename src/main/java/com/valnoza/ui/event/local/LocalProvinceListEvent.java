package com.valnoza.ui.event.local;

import com.valnoza.ui.bean.ProvinceBean;
import java.util.List;

/**
 * EventBus event.
 */
public class LocalProvinceListEvent {
    private boolean success;
    private List<ProvinceBean> data;

    public LocalProvinceListEvent(boolean success, List<ProvinceBean> data) {
        this.success = success;
        this.data = data;
    }

    public List<ProvinceBean> getProvinces() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
}
