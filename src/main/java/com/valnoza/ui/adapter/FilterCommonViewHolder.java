/*
 * Caches the label TextView of one row for a FilterCommonAdapter, with a reference to that
 * adapter, so binding code can set the text without a new lookup.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valnoza.R;

class FilterCommonViewHolder extends RecyclerView.ViewHolder {
    
    final FilterCommonAdapter adapter;
    TextView label;

    public FilterCommonViewHolder(FilterCommonAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        label = (TextView) itemView.findViewById(R.id.label);
    }
}
