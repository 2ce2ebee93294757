/*
 * Caches the img, name and container views of one row for a FilterColorAdapter, keeping a
 * reference to that adapter, so binding code can fill the image and name and use the container
 * without repeated findViewById calls.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;

class FilterColorViewHolder extends RecyclerView.ViewHolder {
    
    final FilterColorAdapter adapter;

    ImageView image;
    TextView name;
    LinearLayout container;

    public FilterColorViewHolder(FilterColorAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        image = (ImageView) itemView.findViewById(R.id.img);
        name = (TextView) itemView.findViewById(R.id.name);
        container = (LinearLayout) itemView.findViewById(R.id.container);

    }
}
