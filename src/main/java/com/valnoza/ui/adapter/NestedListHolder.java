/*
 * Wraps a row whose root view is itself a RecyclerView, used by HomeAdapter2 for the horizontal
 * search strip. The row spans every grid column and the inner list scrolls horizontally.
 * HomeAdapter2.bindSearchList then attaches a new SlimAdapter on each bind.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;

class NestedListHolder extends RecyclerView.ViewHolder {

    RecyclerView recyclerView;

    final HomeAdapter2 adapter;

    NestedListHolder(HomeAdapter2 adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        StaggeredGridLayoutManager.LayoutParams layoutParams;
        layoutParams = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager
                .LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams
                .WRAP_CONTENT);
        layoutParams.setFullSpan(true);
        itemView.setLayoutParams(layoutParams);

        // This cast needs the inflated layout's root to be a RecyclerView.
        recyclerView = (RecyclerView) itemView;

        LinearLayoutManager layoutManager = new LinearLayoutManager(adapter.context,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }
}
