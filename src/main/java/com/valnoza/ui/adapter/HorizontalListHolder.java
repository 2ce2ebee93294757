/*
 * Holds a title, a subtitle and a nested RecyclerView for HomeAdapter rows, and gives the nested
 * list a horizontal, non-reversed layout manager once, when the holder is created.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valnoza.R;

class HorizontalListHolder extends RecyclerView.ViewHolder {

    TextView titleView;
    TextView subtitleView;
    RecyclerView recyclerView;

    final HomeAdapter adapter;

    public HorizontalListHolder(HomeAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        titleView = (TextView) itemView.findViewById(R.id.product_name);
        subtitleView = (TextView) itemView.findViewById(R.id.product_desc);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);

        // The layout manager is built from the parent adapter's context.
        LinearLayoutManager layoutManager = new LinearLayoutManager(adapter.context,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }
}
