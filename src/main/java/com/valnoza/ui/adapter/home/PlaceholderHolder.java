/*
 * Wraps a row view with no lookups or binding, keeping only the owning HomeAdapter.
 */
package com.valnoza.ui.adapter.home;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * 空占位ViewHolder
 */
class PlaceholderHolder extends RecyclerView.ViewHolder {

    final HomeAdapter adapter;

    public PlaceholderHolder(HomeAdapter homeAdapter, View root) {
        super(root);
        adapter = homeAdapter;
    }
}
