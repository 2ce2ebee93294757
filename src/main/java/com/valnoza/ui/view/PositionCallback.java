/*
 * Single-method listener through which a scrolling list reports the row it has reached.
 */
package com.valnoza.ui.view;

public interface PositionCallback {
    /**
     * 当前滚动行的位置
     */
    void notifyPosition(int position);
}
