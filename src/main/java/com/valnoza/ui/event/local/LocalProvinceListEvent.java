package com.valnoza.ui.event.local;

import com.valnoza.ui.bean.ProvinceBean;
import java.util.List;

/**
 * Event posted through EventBus. success: whether the request succeeded; data: the result.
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
