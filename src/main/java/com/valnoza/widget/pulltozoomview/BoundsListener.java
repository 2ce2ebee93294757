/*
 * Callback that receives a rectangle's new left, top, right and bottom edges as ints.
 */
package com.valnoza.widget.pulltozoomview;

public interface BoundsListener {
    void onBoundsChanged(int left, int top, int right, int bottom);
}
