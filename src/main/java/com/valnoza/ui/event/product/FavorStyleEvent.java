/*
 * Bundles a success flag with a FavorStyleBean and a note string. Both are returned as stored, and
 * the base result and message remain null.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.FavorStyleBean;

public class FavorStyleEvent extends BaseResultEvent {

    private FavorStyleBean favorStyle;
    private String note;

    public FavorStyleEvent(boolean success, FavorStyleBean favorStyle, String note) {
        super(success);
        this.favorStyle = favorStyle;
        this.note = note;
    }

    public FavorStyleBean getFavorStyle() {
        return favorStyle;
    }

    public String getNote() {
        return note;
    }
}
