package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.FavorStyleBean;

import com.valnoza.ui.event.product.FavorStyleEvent;
/**
 * EventBus event, posted and received as FavorStyleEvent.
 */
public class FavorStyleListEvent extends FavorStyleEvent {
    public FavorStyleListEvent(boolean success, FavorStyleBean favorStyle, String note) {
        super(success, favorStyle, note);
    }
}
