/*
 * Single-method listener through which a search list reports the row it has scrolled to.
 */
package com.valnoza.ui.view;

public interface SearchPositionCallback {
    /**
     * 当前滚动行的位置
     */
    void notifyPosition(int position);
}
