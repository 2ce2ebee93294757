package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.BrandInfoBean;

import com.valnoza.ui.event.product.BrandInfoEvent;
/**
 * EventBus event, posted and received as BrandInfoEvent.
 */
public class BrandDataEvent extends BrandInfoEvent {
    public BrandDataEvent(boolean success, BrandInfoBean brandInfo, String note) {
        super(success, brandInfo, note);
    }
}
