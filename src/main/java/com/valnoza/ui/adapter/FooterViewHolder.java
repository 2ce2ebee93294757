/*
 * Holds the footer row's clickable layout, to which HomeAdapter attaches the load callback when it
 * binds a product flagged as the refresh position.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.valnoza.R;

class FooterViewHolder extends RecyclerView.ViewHolder {
    RelativeLayout footerLayout;
    final HomeAdapter adapter;

    FooterViewHolder(HomeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        footerLayout = (RelativeLayout) itemView.findViewById(R.id.footerLayout);
    }
}
