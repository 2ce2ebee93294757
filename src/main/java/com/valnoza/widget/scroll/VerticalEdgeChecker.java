/*
 * Answers edge queries for the vertical RecyclerView held by a RecyclerEdgeHelper.
 */
package com.valnoza.widget.scroll;

public class VerticalEdgeChecker implements EdgeChecker {
    final RecyclerEdgeHelper owner;

    protected VerticalEdgeChecker(final RecyclerEdgeHelper recyclerEdgeHelper) {
        this.owner = recyclerEdgeHelper;
    }

    @Override
    public boolean isAtStart() {
        // The view is at its start when it cannot scroll toward negative y and at its end when it
        // cannot scroll toward positive y.
        return !owner.recyclerView.canScrollVertically(-1);
    }

    @Override
    public boolean isAtEnd() {
        return !owner.recyclerView.canScrollVertically(1);
    }
}
