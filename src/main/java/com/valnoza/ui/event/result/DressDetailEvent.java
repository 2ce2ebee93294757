package com.valnoza.ui.event.result;

import com.valnoza.ui.bean.DressDetailBean;
/**
 * Event posted through EventBus. success: whether the request succeeded; data: the result; tag: toString() of
 * the screen that asked, so only that screen reacts.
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
