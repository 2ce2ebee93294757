package com.valnoza.ui.event.result;

import com.valnoza.ui.event.product.WishlistNameEvent;
import com.valnoza.ui.bean.WishlistNameBean;

/**
 * EventBus event, posted and received as WishlistNameEvent.
 */
public class AddSubWishlistResultEvent extends WishlistNameEvent {
    public AddSubWishlistResultEvent(boolean a0, String a1, WishlistNameBean a2, String a3) {
        super(a0, a1, a2, a3);
    }
}
