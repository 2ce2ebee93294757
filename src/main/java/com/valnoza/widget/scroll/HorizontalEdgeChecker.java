/*
 * Answers edge queries for the horizontal RecyclerView held by a RecyclerEdgeHelper.
 */
package com.valnoza.widget.scroll;

public class HorizontalEdgeChecker implements EdgeChecker {
    final RecyclerEdgeHelper owner;

    protected HorizontalEdgeChecker(final RecyclerEdgeHelper recyclerEdgeHelper) {
        this.owner = recyclerEdgeHelper;
    }

    @Override
    public boolean isAtStart() {
        // The view is at its start when it cannot scroll toward negative x and at its end when it
        // cannot scroll toward positive x.
        return !owner.recyclerView.canScrollHorizontally(-1);
    }

    @Override
    public boolean isAtEnd() {
        return !owner.recyclerView.canScrollHorizontally(1);
    }
}
