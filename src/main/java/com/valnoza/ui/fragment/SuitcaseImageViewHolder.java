/*
 * Caches the image view and overlay text view of one strip cell. They are looked up once at
 * creation, so SuitcaseImageAdapter can size and fill them on each bind without further lookups.
 */
package com.valnoza.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.R;

class SuitcaseImageViewHolder extends RecyclerView.ViewHolder {
    private final SuitcaseFragment fragment;
    public ImageView imageView;
    public TextView moreText;

    public SuitcaseImageViewHolder(SuitcaseFragment suitcaseFragment, View view) {
        super(view);
        this.fragment = suitcaseFragment;
        imageView = (ImageView) view.findViewById(R.id.iv_image);
        moreText = (TextView) view.findViewById(R.id.more_text);
    }
}
