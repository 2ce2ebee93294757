/*
 * Keeps the product_image view of a HomeAdapter row in a field so it is looked up once per holder.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.valnoza.R;

class ImageHolder extends RecyclerView.ViewHolder {

    ImageView imageView;

    final HomeAdapter adapter;

    ImageHolder(HomeAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        imageView = (ImageView) itemView.findViewById(R.id.product_image);
    }
}
