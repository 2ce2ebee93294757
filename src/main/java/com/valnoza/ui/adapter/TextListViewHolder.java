/*
 * Caches one TextListAdapter row's name and value views, stored as the row's tag.
 */
package com.valnoza.ui.adapter;

import android.widget.TextView;

class TextListViewHolder {

    final TextListAdapter parent;
    TextView nameView;
    TextView valueView;

    TextListViewHolder(TextListAdapter parent) {
        this.parent = parent;
    }

}
