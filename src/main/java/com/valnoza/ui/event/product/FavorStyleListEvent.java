package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.FavorStyleBean;

/**
 * EventBus event, posted and received as FavorStyleEvent.
 */
public class FavorStyleListEvent extends FavorStyleEvent {
    public FavorStyleListEvent(boolean a0, FavorStyleBean a1, String a2) {
        super(a0, a1, a2);
    }
}
