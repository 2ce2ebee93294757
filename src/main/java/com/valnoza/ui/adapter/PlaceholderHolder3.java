/*
 * Wraps an empty view that the product detail list uses for items of an unknown type; it binds
 * nothing.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

class PlaceholderHolder3 extends RecyclerView.ViewHolder {
    final ProductDetailAdapter2 adapter;

    public PlaceholderHolder3(ProductDetailAdapter2 adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
