/*
 * Caches the name text and check image of one sort-option row, found once in the constructor
 * alongside the given adapter.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.R;

class ShortListSortViewHolder extends RecyclerView.ViewHolder {

    TextView nameView;
    ImageView iconView;
    final ShortListSortAdapter adapter;

    public ShortListSortViewHolder(ShortListSortAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // The icon field is bound to the check-image id.
        nameView = (TextView) itemView.findViewById(R.id.widget_short_list_sort_name);
        iconView = (ImageView) itemView.findViewById(R.id.widget_short_list_sort_check);
    }
}
