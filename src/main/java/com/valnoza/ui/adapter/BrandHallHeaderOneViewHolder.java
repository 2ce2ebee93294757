/*
 * Keeps the views of one brand-hall header row, plus the adapter that created it, so the adapter
 * can bind the cover, logo, logo mask, review and new-arrival content without searching the view
 * tree again.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.R;

class BrandHallHeaderOneViewHolder extends RecyclerView.ViewHolder {
    final BrandHallHeaderOneAdapter adapter;
    ImageView coverImage;
    TextView reviewText, newArrivalText;
    FrameLayout coverContainer;
    ImageView logoImage;
    View logoMask;

    /**
     * Each lookup runs once per holder. A cast throws ClassCastException if the layout gives that
     * id another view type, and an id missing from the layout leaves its field null.
     */
    public BrandHallHeaderOneViewHolder(BrandHallHeaderOneAdapter adapter, View convertView) {
        super(convertView);
        this.adapter = adapter;
        coverImage = (ImageView) convertView.findViewById(R.id.image_cover);
        reviewText = (TextView) convertView.findViewById(R.id.tv_brand_review);
        newArrivalText = (TextView) convertView.findViewById(R.id.tv_brand_about_arrive);
        coverContainer = (FrameLayout) convertView.findViewById(R.id.item_cover);
        logoImage = (ImageView) convertView.findViewById(R.id.image_logo);
        logoMask = convertView.findViewById(R.id.view_logo_mask);
    }
}
