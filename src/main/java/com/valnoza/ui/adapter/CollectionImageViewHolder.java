/*
 * Holds the single collection_image view of an item_header_fm_collection_image row so
 * CollectionImageAdapter can load into it and attach a click listener without looking it up again.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.valnoza.R;

class CollectionImageViewHolder extends RecyclerView.ViewHolder {

    final CollectionImageAdapter adapter;
    ImageView image;

    public CollectionImageViewHolder(CollectionImageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        image = (ImageView) itemView.findViewById(R.id.collection_image);
    }
}
