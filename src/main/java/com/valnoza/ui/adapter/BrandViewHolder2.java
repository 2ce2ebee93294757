/*
 * Caches the image and title views of one item_header_fm_brand row, with a reference to its
 * BrandAdapter2, so bindItem can fill them on each reuse without new lookups.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.R;

class BrandViewHolder2 extends RecyclerView.ViewHolder {

    final BrandAdapter2 adapter;
    ImageView image;
    TextView title;

    public BrandViewHolder2(BrandAdapter2 adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        image = (ImageView) itemView.findViewById(R.id.image);
        title = (TextView) itemView.findViewById(R.id.title);
    }
}
