package com.valnoza.widget.overscroll;

/** Hears how far a list is pulled past its edge (positive past the start, negative past the end). */
public interface OverScrollListener {
    void onOverScrollUpdate(OverScrollDecor decor, int state, float offset);
}
