/*
 * Caches the views of a search block in DressAdapter: two GridViews, a nested RecyclerView, the
 * grid container and a footer layout, all found once at construction.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valnoza.R;

class SearchGridHolder extends RecyclerView.ViewHolder {
    final DressAdapter adapter;
    GridView firstGrid, secondGrid;
    RecyclerView carousel;
    RelativeLayout gridContainer;
    LinearLayout footerLayout;

    public SearchGridHolder(DressAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.firstGrid = (GridView) itemView.findViewById(R.id.home_first_grid);
        this.secondGrid = (GridView) itemView.findViewById(R.id.home_second_grid);
        // No layout manager is set on this RecyclerView here, so one must be attached elsewhere
        // before it can lay out items.
        this.carousel = (RecyclerView) itemView.findViewById(R.id.home_search_carousel);
        this.gridContainer = (RelativeLayout) itemView.findViewById(R.id.home_grid_container);
        this.footerLayout = (LinearLayout) itemView.findViewById(R.id.home_grid_footerlayout);
    }
}
