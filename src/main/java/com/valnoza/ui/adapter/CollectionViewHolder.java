/*
 * Holds the single image view of a home collection tile, found once at creation, plus a final
 * reference to the adapter that created it.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

class CollectionViewHolder extends RecyclerView.ViewHolder {

    final HomeCollectionAdapter adapter;
    ImageView image;

    public CollectionViewHolder(HomeCollectionAdapter adapter, View rootView) {
        super(rootView);
        this.adapter = adapter;
        this.image = (ImageView) rootView
                .findViewById(2131756966);
    }

}
