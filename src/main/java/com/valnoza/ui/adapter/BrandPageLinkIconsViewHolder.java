/*
 * Keeps the one icon ImageView of a brand-page link row, with its creating adapter, so binding
 * skips repeated findViewById calls.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.valnoza.R;

class BrandPageLinkIconsViewHolder extends RecyclerView.ViewHolder {
    final BrandPageLinkIconsAdapter adapter;
    ImageView iconImage;


    public BrandPageLinkIconsViewHolder(BrandPageLinkIconsAdapter adapter, View convertView) {
        super(convertView);
        this.adapter = adapter;
        iconImage = (ImageView)convertView.findViewById(R.id.image);
    }
}
