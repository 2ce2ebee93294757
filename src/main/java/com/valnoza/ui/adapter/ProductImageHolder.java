/*
 * Holds a single product image for DressAdapter. The image is looked up once at construction, so
 * binding code can load a picture without searching the view tree.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.valnoza.R;

class ProductImageHolder extends RecyclerView.ViewHolder {
    final DressAdapter adapter;
    ImageView image;

    public ProductImageHolder(DressAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.image = (ImageView) itemView.findViewById(R.id.product_image);
    }
}
