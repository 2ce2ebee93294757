/*
 * A plain view holder that wraps the header or footer view built by LoadMoreHeaderFooterAdapter.
 */
package com.valnoza.widget;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

class HeaderFooterViewHolder2 extends RecyclerView.ViewHolder {
    final LoadMoreHeaderFooterAdapter owner;

    public HeaderFooterViewHolder2(LoadMoreHeaderFooterAdapter owner, View itemView) {
        super(itemView);
        this.owner =owner;
    }
}
