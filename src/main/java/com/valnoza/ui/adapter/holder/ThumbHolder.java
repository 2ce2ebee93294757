/*
 * Holds the thumbnail image and the more label for one ProductThumbAdapter item, along with a
 * reference to the CiZuOrderHolder that owns the list.
 */
package com.valnoza.ui.adapter.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.R;

class ThumbHolder extends RecyclerView.ViewHolder {

    public ImageView thumb;
    final CiZuOrderHolder holderthis;
    public TextView moreLabel;

    public ThumbHolder(CiZuOrderHolder host, View view) {
        super(view);
        holderthis = host;
        thumb = (ImageView) view.findViewById(R.id.thumbnail);
        moreLabel = (TextView) view.findViewById(R.id.more_label);
    }
}
