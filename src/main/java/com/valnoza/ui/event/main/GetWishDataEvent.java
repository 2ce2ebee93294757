package com.valnoza.ui.event.main;

import com.valnoza.ui.event.product.WishInfoEvent;
import com.valnoza.ui.bean.WishInfoBean;

/**
 * EventBus event, posted and received as WishInfoEvent.
 */
public class GetWishDataEvent extends WishInfoEvent {
    public GetWishDataEvent(boolean a0, int a1, WishInfoBean a2, String a3) {
        super(a0, a1, a2, a3);
    }
}
