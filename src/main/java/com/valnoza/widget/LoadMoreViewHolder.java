/*
 * A plain view holder that wraps the footer view built by LoadMoreAdapter.
 */
package com.valnoza.widget;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    final LoadMoreAdapter owner;

    public LoadMoreViewHolder(LoadMoreAdapter owner, View itemView) {
        super(itemView);
        this.owner =owner;
    }
}
