/*
 * Caches the name text and selection icon of one size row, along with its adapter.
 */
package com.valnoza.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SizeViewHolder {
    final SizeAdapter adapter;
    TextView sizeName;
    ImageView selectIcon;

    SizeViewHolder(SizeAdapter adapter) {
        this.adapter = adapter;
    }

}
