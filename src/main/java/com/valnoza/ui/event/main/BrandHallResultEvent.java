package com.valnoza.ui.event.main;

import com.valnoza.ui.event.product.BrandCollectionEvent;
import com.valnoza.ui.bean.BrandCollectionBean;

/**
 * EventBus event, posted and received as BrandCollectionEvent.
 */
public class BrandHallResultEvent extends BrandCollectionEvent {
    public BrandHallResultEvent(boolean a0, BrandCollectionBean a1, int a2, String a3) {
        super(a0, a1, a2, a3);
    }
}
