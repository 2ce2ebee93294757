/*
 * Holds a DressAdapter row that has no child views to bind; it keeps only the item view and the
 * adapter.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

class PlaceholderHolder extends RecyclerView.ViewHolder {
    final DressAdapter adapter;
    public PlaceholderHolder(DressAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
