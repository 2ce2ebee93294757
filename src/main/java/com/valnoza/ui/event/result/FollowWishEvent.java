package com.valnoza.ui.event.result;

import com.valnoza.ui.event.product.FollowBrandEvent;
import com.valnoza.ui.bean.FollowBrandBean;

/**
 * EventBus event, posted and received as FollowBrandEvent.
 */
public class FollowWishEvent extends FollowBrandEvent {
    public FollowWishEvent(boolean a0, FollowBrandBean a1, String a2) {
        super(a0, a1, a2);
    }
}
