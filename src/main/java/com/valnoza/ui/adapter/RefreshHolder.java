/*
 * Holds the reload row of DressAdapter. Only its container layout is looked up, once at
 * construction, for binding code to work with.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.valnoza.R;

class RefreshHolder extends RecyclerView.ViewHolder {
    final DressAdapter adapter;
    RelativeLayout container;

    public RefreshHolder(DressAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.container = (RelativeLayout) itemView.findViewById(R.id.item_reload_container);
    }
}
