package com.valnoza.ui.event.other;

/**
 * EventBus event.
 */
public class WishFromDbEvent {
    private String tag;
    private Object wishList;

    public WishFromDbEvent(String tag, Object wishList) {
        this.tag = tag;
        this.wishList = wishList;
    }

    public String getTag() {
        return tag;
    }

    public Object getWishList() {
        return wishList;
    }
}
