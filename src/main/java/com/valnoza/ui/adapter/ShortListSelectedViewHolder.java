/*
 * Caches the name text and check icon of one selected-list row, found once in the constructor,
 * plus the given adapter.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.R;

class ShortListSelectedViewHolder extends RecyclerView.ViewHolder {

    TextView nameView;
    ImageView checkIcon;
    final ShortListSelectedAdapter adapter;

    /**
     * The adapter reference is final, so this holder stays tied to one adapter.
     */
    public ShortListSelectedViewHolder(ShortListSelectedAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        nameView = (TextView) itemView.findViewById(R.id.widget_short_list_selected_name);
        checkIcon = (ImageView) itemView.findViewById(R.id.widget_short_list_selected_check);
    }
}
