package com.valnoza.ui.event.result;

import com.valnoza.ui.bean.DressDetailBean;
/**
 * EventBus event.
 */
public class DressDetailEvent {
    private boolean success;
    private DressDetailBean data;
    private String tag;

    public DressDetailEvent(boolean success, DressDetailBean data, String tag) {
        this.success = success;
        this.data = data;
        this.tag = tag;
    }

    public boolean isSuccess() {
        return success;
    }

    public DressDetailBean getData() {
        return data;
    }

    public String getTag() {
        return tag;
    }
}
