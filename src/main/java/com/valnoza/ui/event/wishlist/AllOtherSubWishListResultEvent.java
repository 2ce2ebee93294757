package com.valnoza.ui.event.wishlist;

import com.valnoza.ui.event.product.WishlistNameListEvent;
import com.valnoza.ui.bean.WishlistNameBean;
import java.util.List;

/**
 * EventBus event, posted and received as WishlistNameListEvent.
 */
public class AllOtherSubWishListResultEvent extends WishlistNameListEvent {
    public AllOtherSubWishListResultEvent(boolean a0, List<WishlistNameBean> a1, String a2) {
        super(a0, a1, a2);
    }
}
