package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.WishlistNameBean;

import com.valnoza.ui.event.product.WishlistNameEvent;
/**
 * EventBus event, posted and received as WishlistNameEvent.
 */
public class AddSubWishlistResultEvent extends WishlistNameEvent {
    public AddSubWishlistResultEvent(boolean success, String message, WishlistNameBean wishlistName, String note) {
        super(success, message, wishlistName, note);
    }
}
