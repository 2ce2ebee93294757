package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.BrandCollectionBean;

import com.valnoza.ui.event.product.BrandCollectionEvent;
/**
 * EventBus event, posted and received as BrandCollectionEvent.
 */
public class BrandHallResultEvent extends BrandCollectionEvent {
    public BrandHallResultEvent(boolean success, BrandCollectionBean brandCollection, int count, String note) {
        super(success, brandCollection, count, note);
    }
}
