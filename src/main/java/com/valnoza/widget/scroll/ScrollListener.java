package com.valnoza.widget.scroll;

/** Hears a {@link ScrollController}'s over-scroll offset as it changes. */
public interface ScrollListener {
    void onScrolled(ScrollController controller, int state, float currentScrollX);
}
