/*
 * Caches a product thumbnail and a selection icon for one WishMoveAdapter cell, looked up once
 * when the holder is created.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.valnoza.R;

class WishMoveViewHolder extends RecyclerView.ViewHolder {
    final WishMoveAdapter parentAdapter;
    ImageView productImage;
    ImageView selectIcon;

    /**
     * The adapter reference is fixed at construction, and each view is found once in the given
     * cell.
     */
    public WishMoveViewHolder(WishMoveAdapter wishSectionAdapter, View view) {
        super(view);
        parentAdapter = wishSectionAdapter;
        productImage = (ImageView) view.findViewById(R.id.thumb_image);
        selectIcon = (ImageView) view.findViewById(2131757042);
    }
}
