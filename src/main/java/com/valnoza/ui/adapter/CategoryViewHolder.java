/*
 * Looks up a category row's container, name and tag views once, when the holder is created, so
 * binding only has to set values. The tag view is private, so CategoryAdapter cannot reach it.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;

class CategoryViewHolder extends RecyclerView.ViewHolder {

    final CategoryAdapter adapter;
    RelativeLayout container;
    TextView nameView;
    private TextView tagView;


    public CategoryViewHolder(CategoryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        container = (RelativeLayout) itemView.findViewById(R.id.rl_category);
        nameView = (TextView) itemView.findViewById(R.id.tv_category);
        tagView = (TextView) itemView.findViewById(R.id.tv_tag);
    }
}
