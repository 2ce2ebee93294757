/*
 * Caches one brand tile of the wish brand list. It keeps a final reference to the owning
 * WishBrandAdapter. It also holds the circular brand image, new-arrival tag, brand name, container
 * and logo views, all looked up once in the constructor.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.widget.CircleImageView;

class WishBrandViewHolder extends RecyclerView.ViewHolder {
    /**
     * Reference to the adapter that created this holder, fixed for the holder's lifetime.
     */
    final WishBrandAdapter parentAdapter;
    CircleImageView brandImage;
    TextView newArrivalTag;
    TextView brandNameText;
    RelativeLayout container;
    ImageView logoView;


    /**
     * view must be the inflated tile. The lookups happen once here instead of on every bind.
     */
    public WishBrandViewHolder(WishBrandAdapter brandAdapter, View view) {
        super(view);
        parentAdapter = brandAdapter;
        brandImage = (CircleImageView) view.findViewById(R.id.brand_image_view);
        newArrivalTag = (TextView) view.findViewById(R.id.new_arrival_tag);
        brandNameText = (TextView) view.findViewById(2131756022);
        container = (RelativeLayout) view.findViewById(R.id.wish_container);
        logoView = (ImageView) view.findViewById(R.id.brand_hall_logo);
    }
}
