/*
 * Result event with a public count and title. getState returns the same value as getCount, and
 * getTag the same as getTitle, so both pairs always agree.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

public class CountTitleEvent extends BaseResultEvent {
    public int count;
    public String title;

    public CountTitleEvent(boolean success, int count, String title) {
        super(success);
        this.count = count;
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public int getState() {
        return count;
    }

    public String getTag() {
        return title;
    }
}
