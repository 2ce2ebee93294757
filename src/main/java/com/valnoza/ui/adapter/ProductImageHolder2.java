/*
 * Recycler view holder for the tall product image row, holding its adapter and the ImageView with
 * id photo.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.valnoza.R;

class ProductImageHolder2 extends RecyclerView.ViewHolder {

        final ProductAdapter3 adapter;
        ImageView photo;

        public ProductImageHolder2(ProductAdapter3 adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            photo = (ImageView) itemView.findViewById(R.id.photo);
        }
    }
