package com.valnoza.ui.event.data;

import com.valnoza.ui.bean.GownListBean;
import java.util.List;

/**
 * EventBus event.
 */
public class GownListEvent {
    private boolean success;
    private List<GownListBean> data;
    private String tag;

    public GownListEvent(boolean success, List<GownListBean> data, String tag) {
        this.success = success;
        this.data = data;
        this.tag = tag;
    }
}
