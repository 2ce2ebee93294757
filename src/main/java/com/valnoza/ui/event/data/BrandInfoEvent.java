package com.valnoza.ui.event.data;

import com.valnoza.ui.bean.BrandInfoBean;

/**
 * EventBus event.
 */
public class BrandInfoEvent {
    private boolean success;
    private BrandInfoBean data;
    private String tag;

    public BrandInfoEvent(boolean success, BrandInfoBean data, String tag) {
        this.success = success;
        this.data = data;
        this.tag = tag;
    }
}
