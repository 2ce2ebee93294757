package com.valnoza.ui.event.data;

import com.valnoza.ui.bean.BrandInfoBean;

/**
 * EventBus event, posted and received as BrandInfoEvent (com.valnoza.ui.event.product.BrandInfoEvent).
 */
public class BrandInfoEvent extends com.valnoza.ui.event.product.BrandInfoEvent {
    public BrandInfoEvent(boolean success, BrandInfoBean data, String tag) {
        super(success, data, tag);
    }
}
