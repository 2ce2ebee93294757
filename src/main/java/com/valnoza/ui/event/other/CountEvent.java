/*
 * Result event that adds an integer count to the success flag and message passed to
 * BaseResultEvent.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

public class CountEvent extends BaseResultEvent {
    private int count;

    public CountEvent(boolean success, String message, int count) {
        super(success, message);
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
