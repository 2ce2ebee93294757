package com.valnoza.ui.event.data;

import com.valnoza.ui.bean.TypeBean;
import java.util.List;
/**
 * Event posted through EventBus. success: whether the request succeeded; data: the result; tag: toString() of
 * the screen that asked, so only that screen reacts.
 */
public class TypeDataEvent {
    private boolean success;
    private List<TypeBean> data;
    private String tag;

    public TypeDataEvent(boolean success, List<TypeBean> data, String tag) {
        this.success = success;
        this.data = data;
        this.tag = tag;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<TypeBean> getData() {
        return data;
    }

    public String getTag() {
        return tag;
    }
}
