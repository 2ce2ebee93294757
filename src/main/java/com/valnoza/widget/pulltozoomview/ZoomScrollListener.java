package com.valnoza.widget.pulltozoomview;

/**
 * Hears an {@link InnerScrollView}'s scroll position. The view calls onScrollChanged; implementations may name it
 * onZoomChanged (it hands on to that; empty unless overridden).
 */
public interface ZoomScrollListener {

    default void onScrollChanged(int l, int t, int oldl, int oldt) {
        onZoomChanged(l, t, oldl, oldt);
    }

    default void onZoomChanged(int l, int t, int oldl, int oldt) {
    }
}
