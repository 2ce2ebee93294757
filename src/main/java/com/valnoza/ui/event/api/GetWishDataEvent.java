package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.WishInfoBean;

import com.valnoza.ui.event.product.WishInfoEvent;
/**
 * EventBus event, posted and received as WishInfoEvent.
 */
public class GetWishDataEvent extends WishInfoEvent {
    public GetWishDataEvent(boolean success, int count, WishInfoBean wishInfo, String note) {
        super(success, count, wishInfo, note);
    }
}
