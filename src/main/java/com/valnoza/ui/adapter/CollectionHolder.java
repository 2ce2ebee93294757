/*
 * Holds the views of a titled row in DressAdapter whose items sit in a nested list that scrolls
 * sideways; binding code fills the title and the list.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valnoza.R;

class CollectionHolder extends RecyclerView.ViewHolder {
    final DressAdapter adapter;
    View header;
    TextView title;
    RecyclerView list;

    public CollectionHolder(DressAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.header = itemView.findViewById(R.id.banner_divider_line);
        this.title = (TextView) itemView.findViewById(R.id.brand_title);
        this.list = (RecyclerView) itemView.findViewById(R.id.brand_list);
        // No item decoration is added, unlike the banner list, so this holder puts no extra
        // spacing between items.
        this.list.setLayoutManager(new LinearLayoutManager(adapter.context, LinearLayoutManager.HORIZONTAL, false));
    }
}
