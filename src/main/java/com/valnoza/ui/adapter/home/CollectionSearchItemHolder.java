/*
 * Row holder that keeps its adapter and the ResizeImageView found in the item layout.
 */
package com.valnoza.ui.adapter.home;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.R;
import com.valnoza.widget.ResizeImageView;

class CollectionSearchItemHolder  extends RecyclerView.ViewHolder {

    ResizeImageView imageView;

    final CollectionSearchAdapter adapter;

    public CollectionSearchItemHolder(CollectionSearchAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Looked up once here so each bind reuses the reference.
        imageView = (ResizeImageView) itemView.findViewById(R.id.imageView);
    }

}
