/*
 * Caches the thumbnail, the brand, name and size texts, and the accessory icon of one
 * returned-product row.
 */
package com.valnoza.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RevertProductViewHolder {
    final RevertProductAdapter adapter;
    ImageView thumb;
    TextView brandName, productName, sizeText;
    ImageView accessoryIcon;

    RevertProductViewHolder(RevertProductAdapter adapter) {
        this.adapter = adapter;
    }
}
