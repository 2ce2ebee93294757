/*
 * Row holder that caches no child views; it only wraps the row view and keeps a TopicAdapter
 * reference.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

class TopicUnknownViewHolder extends RecyclerView.ViewHolder {

    final TopicAdapter adapter;

    public TopicUnknownViewHolder(TopicAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }


}
