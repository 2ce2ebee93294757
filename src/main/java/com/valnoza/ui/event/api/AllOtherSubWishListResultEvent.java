package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.WishlistNameBean;
import java.util.List;

import com.valnoza.ui.event.product.WishlistNameListEvent;
/**
 * EventBus event, posted and received as WishlistNameListEvent.
 */
public class AllOtherSubWishListResultEvent extends WishlistNameListEvent {
    public AllOtherSubWishListResultEvent(boolean success, List<WishlistNameBean> wishlistNames, String note) {
        super(success, wishlistNames, note);
    }
}
