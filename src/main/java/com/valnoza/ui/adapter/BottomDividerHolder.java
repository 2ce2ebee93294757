/*
 * Wraps a spacer view for the product detail list and keeps the adapter that created it; it binds
 * no data.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

class BottomDividerHolder extends RecyclerView.ViewHolder {
    final ProductDetailAdapter2 adapter;

    public BottomDividerHolder(ProductDetailAdapter2 adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
