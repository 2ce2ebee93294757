/*
 * Pairs a success flag with a WishlistNameBean list and a note, while the base result and message
 * stay null.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.WishlistNameBean;

import java.util.List;

public class WishlistNameListEvent extends BaseResultEvent {

    private List<WishlistNameBean> wishlistNames;
    private String note;

    public WishlistNameListEvent(boolean success, List<WishlistNameBean> wishlistNames, String note) {
        super(success);
        this.wishlistNames = wishlistNames;
        this.note = note;
    }

    public List<WishlistNameBean> getWishlistNames() {
        return wishlistNames;
    }

    public String getNote() {
        return note;
    }

    /**
     * Returns the same string as getNote.
     */
    public String getTag() {
        return note;
    }

    /**
     * Returns the same list as getWishlistNames, by reference.
     */
    public List<WishlistNameBean> getList() {
        return wishlistNames;
    }
}
