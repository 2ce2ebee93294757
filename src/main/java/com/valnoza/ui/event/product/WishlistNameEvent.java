/*
 * Carries a success flag and a message through the base class, plus a WishlistNameBean and a note,
 * while the base result stays null.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.WishlistNameBean;

public class WishlistNameEvent extends BaseResultEvent {

    private WishlistNameBean wishlistName;
    private String note;

    /**
     * Two String parameters sit around the bean: the message comes first and the note comes last.
     */
    public WishlistNameEvent(boolean success, String message, WishlistNameBean wishlistName, String note) {
        super(success, message);
        this.wishlistName = wishlistName;
        this.note = note;
    }

    public WishlistNameBean getWishlistName() {
        return wishlistName;
    }

    public String getNote() {
        return note;
    }
}
