/*
 * Bundles a success flag with an int count, a WishInfoBean and a note, while the base result and
 * message remain null.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.WishInfoBean;

public class WishInfoEvent extends BaseResultEvent {

    private int count;
    private WishInfoBean wishInfo;
    private String note;

    /**
     * Takes the count second, before the bean and the note.
     */
    public WishInfoEvent(boolean success, int count, WishInfoBean wishInfo, String note) {
        super(success);
        this.count = count;
        this.wishInfo = wishInfo;
        this.note = note;
    }

    public WishInfoBean getWishInfo() {
        return wishInfo;
    }

    public int getCount() {
        return count;
    }

    public String getNote() {
        return note;
    }
}
