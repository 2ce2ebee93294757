/*
 * Holds the cover image of a home item for DressAdapter, typed as ResizeImageView rather than a
 * plain ImageView. The view is found once, when the holder is built.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.R;
import com.valnoza.widget.ResizeImageView;

class RatioImageHolder extends RecyclerView.ViewHolder {
    final DressAdapter adapter;
    ResizeImageView coverImage;

    public RatioImageHolder(DressAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.coverImage = (ResizeImageView) itemView.findViewById(R.id.home_item_cover_image);
    }
}
