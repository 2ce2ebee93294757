/*
 * Row holder that looks up the row's LinearLayout container once, when built, so later binds skip
 * findViewById. It also keeps a TopicAdapter reference.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.valnoza.R;

class TopicItemsViewHolder extends RecyclerView.ViewHolder {
    LinearLayout itemsContainer;

    final TopicAdapter adapter;

    public TopicItemsViewHolder(TopicAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        itemsContainer = (LinearLayout) view.findViewById(R.id.ll_itemsContainer);
    }
}
