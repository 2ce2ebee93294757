package com.valnoza.ui.event.api;

import com.valnoza.ui.event.product.SubWishlistNameListEvent;
import com.valnoza.ui.bean.SubWishlistNameBean;
import java.util.List;

/**
 * EventBus event, posted and received as SubWishlistNameListEvent.
 */
public class SubWishlistNamesEvent extends SubWishlistNameListEvent {
    public SubWishlistNamesEvent(boolean a0, List<SubWishlistNameBean> a1) {
        super(a0, a1);
    }
}
