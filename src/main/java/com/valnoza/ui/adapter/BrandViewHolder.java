/*
 * Caches a brand row's name and divider views along with its owning adapter.
 */
package com.valnoza.ui.adapter;

import android.view.View;
import android.widget.TextView;

class BrandViewHolder {
    final BrandAdapter owner;
    TextView nameView;
    View divider;

    BrandViewHolder(BrandAdapter owner) {
        this.owner = owner;
    }
}
