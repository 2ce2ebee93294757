/*
 * Result event with a position and a caption. getWishlistId returns the position and getMsg
 * returns the inherited getMessage(), while the caption has no getter.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

public class PositionCaptionEvent extends BaseResultEvent {
    private int position;
    private String caption;

    public PositionCaptionEvent(boolean success, String message, int position, String caption) {
        super(success, message);
        this.position = position;
        this.caption = caption;
    }

    public int getPosition() {
        return position;
    }

    public int getWishlistId() {
        return position;
    }

    public String getMsg() {
        return getMessage();
    }
}
