package com.valnoza.widget.scroll;

import androidx.recyclerview.widget.RecyclerView;

/** Puts bounce over-scroll with listener lists on a list. */
public final class ScrollHelper {

    private ScrollHelper() {
    }

    /** {@code orientation}: 1 horizontal, 0 vertical. */
    public static ScrollController attach(RecyclerView recyclerView, int orientation) {
        return new ScrollController(new RecyclerEdgeHelper(recyclerView), orientation);
    }
}
