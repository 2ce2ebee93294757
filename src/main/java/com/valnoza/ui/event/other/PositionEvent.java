/*
 * Result event that adds an integer position to the success flag and error text given to
 * BaseResultEvent.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

public class PositionEvent extends BaseResultEvent {
    private int position;

    public PositionEvent(boolean success, String error, int position) {
        super(success, error);
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
