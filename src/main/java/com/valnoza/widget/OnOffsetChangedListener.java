/*
 * A callback that receives a vertical offset together with the total scroll range.
 */
package com.valnoza.widget;

public interface OnOffsetChangedListener {

    void onOffsetChanged(int verticalOffset, int totalScrollRange);
}
