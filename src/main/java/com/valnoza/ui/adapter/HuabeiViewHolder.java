/*
 * Caches one HuabeiAdapter row's three views; stored as the row's tag for reuse in getView.
 */
package com.valnoza.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HuabeiViewHolder {

    final HuabeiAdapter adapter;
    TextView minTitleView, titleView;
    ImageView imageView;
    HuabeiViewHolder(HuabeiAdapter adapter) {
        this.adapter = adapter;
    }
}
