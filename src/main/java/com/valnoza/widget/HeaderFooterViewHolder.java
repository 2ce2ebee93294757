/*
 * Plain view holder for the header or footer view that keeps a reference to the adapter that
 * created it.
 */
package com.valnoza.widget;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

class HeaderFooterViewHolder extends RecyclerView.ViewHolder {

    final HeaderFooterAdapter owner;

    public HeaderFooterViewHolder(HeaderFooterAdapter headerFooterAdapter, View view) {
        super(view);
        this.owner = headerFooterAdapter;
    }
}
