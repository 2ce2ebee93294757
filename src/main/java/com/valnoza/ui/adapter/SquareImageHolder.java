/*
 * Holds a tall single image tile for products with itemType 1. It sizes the image once, at
 * creation, to the column width and itemWidth * 1.7976 high, the same size onBindViewHolder
 * requests from the URL builder.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valnoza.R;

class SquareImageHolder extends RecyclerView.ViewHolder {

    ImageView imageView;

    final HomeAdapter2 adapter;

    SquareImageHolder(HomeAdapter2 adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        imageView = (ImageView) itemView.findViewById(R.id.product_image);

        int height = (int) (adapter.itemWidth * 1.7976f);
        // This cast needs product_image's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        params.width = adapter.itemWidth;
        params.height = height;
        imageView.setLayoutParams(params);
    }
}
