/*
 * Wraps a row whose root view is itself a RecyclerView laid out horizontally; HomeAdapter sets a
 * new adapter on it each time it binds the row.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

class SearchListViewHolder extends RecyclerView.ViewHolder {
    RecyclerView recyclerView;
    final HomeAdapter adapter;

    SearchListViewHolder(HomeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        recyclerView = (RecyclerView) itemView;
        recyclerView.setLayoutManager(new LinearLayoutManager(adapter.context, LinearLayoutManager.HORIZONTAL, false));
    }
}
