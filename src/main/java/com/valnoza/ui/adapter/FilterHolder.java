/*
 * Holds one filter row's horizontal tag list and divider, with a FilterItemDecoration attached
 * once.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.R;

class FilterHolder extends RecyclerView.ViewHolder {
    RecyclerView tagList;
    View divider;
    final FilterAdapter adapter;

    public FilterHolder(FilterAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        tagList = (RecyclerView) itemView.findViewById(R.id.rv_item_filter_list_content);
        divider = itemView.findViewById(R.id.view_top_line_layout);
        // Added in the constructor, not in bind, so recycled rows never stack several decorations.
        tagList.addItemDecoration(new FilterItemDecoration(this,adapter));
    }
}
