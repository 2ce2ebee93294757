/*
 * Caches the two alternative labels of an item_customizd_fragment_item_header row, a plain
 * nameText and an UbuntuTextView headerText, so HeaderTextAdapter can show one and hide the other
 * on each bind.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.widget.UbuntuTextView;

class HeaderTextViewHolder extends RecyclerView.ViewHolder {
    
    final HeaderTextAdapter adapter;

    TextView nameText;
    UbuntuTextView headerText;

    public HeaderTextViewHolder(HeaderTextAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameText = (TextView) itemView.findViewById(R.id.nameText);
        headerText = (UbuntuTextView) itemView.findViewById(R.id.headerText);
    }
}
