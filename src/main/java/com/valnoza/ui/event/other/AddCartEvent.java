package com.valnoza.ui.event.other;

import com.valnoza.ui.bean.WishBean;

/**
 * EventBus event.
 */
public class AddCartEvent {
    private WishBean data;
    private String text;

    public AddCartEvent(WishBean data, String text) {
        this.data = data;
        this.text = text;
    }
}
