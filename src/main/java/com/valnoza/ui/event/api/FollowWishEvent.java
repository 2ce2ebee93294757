package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.FollowBrandBean;

import com.valnoza.ui.event.product.FollowBrandEvent;
/**
 * EventBus event, posted and received as FollowBrandEvent.
 */
public class FollowWishEvent extends FollowBrandEvent {
    public FollowWishEvent(boolean success, FollowBrandBean followBrand, String note) {
        super(success, followBrand, note);
    }
}
