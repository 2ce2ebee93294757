package com.valnoza.widget.overscroll;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.widget.scroll.RecyclerEdgeHelper;

/** Puts bounce over-scroll on a list. */
public final class OverScrollHelper {

    private OverScrollHelper() {
    }

    /** {@code orientation}: {@link OverScrollDecor#ORIENTATION_HORIZONTAL} (1) or VERTICAL (0). */
    public static OverScrollDecor setUpOverScroll(RecyclerView recyclerView, int orientation) {
        return new OverScrollDecor(new RecyclerEdgeHelper(recyclerView), orientation);
    }
}
