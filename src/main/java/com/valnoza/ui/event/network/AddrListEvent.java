package com.valnoza.ui.event.network;

import com.valnoza.ui.bean.AddressBean;
import java.util.List;
/**
 * Event posted through EventBus. success: whether the request succeeded; data: the result; tag: toString() of
 * the screen that asked, so only that screen reacts.
 */
public class AddrListEvent {
    private boolean success;
    private List<AddressBean> data;
    private String tag;

    public AddrListEvent(boolean success, List<AddressBean> data, String tag) {
        this.success = success;
        this.data = data;
        this.tag = tag;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<AddressBean> getData() {
        return data;
    }

    public String getTag() {
        return tag;
    }
}
