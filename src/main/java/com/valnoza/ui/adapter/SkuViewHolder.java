/*
 * Holds the single size TextView of an option item, looked up once at creation.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valnoza.R;

class SkuViewHolder extends RecyclerView.ViewHolder  {
    TextView sizeView;

    public SkuViewHolder(View view) {
        super(view);
        sizeView = (TextView) view.findViewById(R.id.tv_size);
    }
}
