/*
 * Wraps a RecyclerView and reports whether it is scrolled to its start or end. It picks a
 * horizontal or vertical checker once, from the layout manager's orientation at construction.
 */
package com.valnoza.widget.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;

public class RecyclerEdgeHelper implements EdgeScrollable {
    protected final RecyclerView            recyclerView;
    protected final EdgeChecker             edgeChecker;
    /**
     * When set, isAtStart and isAtEnd both return false whatever the scroll position.
     */
    protected       boolean                 disabled = false;

    /**
     * Instantiates a new RecyclerEdgeHelper
     */
    public RecyclerEdgeHelper(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();

        // A null layout manager also fails both instanceof tests, so it must be set before
        // construction; GridLayoutManager passes because it extends LinearLayoutManager.
        if (!(lm instanceof LinearLayoutManager) && !(lm instanceof StaggeredGridLayoutManager)) {
            throw new IllegalArgumentException("Recycler views with custom layout managers are not supported by this adapter out of the box."
                    + "Try implementing and providing an explicit 'impl' parameter to the other c'tors, or otherwise create a custom adapter subclass of your own.");
        }

        final int orientation = lm instanceof LinearLayoutManager ? ((LinearLayoutManager) lm).getOrientation() : ((StaggeredGridLayoutManager) lm).getOrientation();

        // edgeChecker is final, so a later orientation change keeps the checker chosen here.
        if (orientation == RecyclerView.HORIZONTAL) {
            edgeChecker = new HorizontalEdgeChecker(this);
        } else {
            edgeChecker = new VerticalEdgeChecker(this);
        }
    }

    @Override
    public View getView() {
        return this.recyclerView;
    }

    @Override
    public boolean isAtStart() {
        return !disabled && edgeChecker.isAtStart();
    }

    @Override
    public boolean isAtEnd() {
        return !disabled && edgeChecker.isAtEnd();
    }
}
