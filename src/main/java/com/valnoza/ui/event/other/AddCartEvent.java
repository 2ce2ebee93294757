package com.valnoza.ui.event.other;

import com.valnoza.ui.bean.WishBean;

/**
 * EventBus event, posted and received as WishRemarkHolder (com.valnoza.ui.event.other.WishRemarkHolder).
 */
public class AddCartEvent extends WishRemarkHolder {
    public AddCartEvent(WishBean data, String text) {
        super(data, text);
    }
}
