/*
 * Full-width row that HomeAdapter2 uses for product entries flagged isRefrehPos. It spans every
 * column and matches the parent in both directions, and it exposes its container so the adapter
 * can pass clicks to the shared item listener.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.valnoza.R;

class RelativeHolder extends RecyclerView.ViewHolder {

    RelativeLayout container;

    final HomeAdapter2 adapter;

    RelativeHolder(HomeAdapter2 adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager
                .LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT);
        layoutParams.setFullSpan(true);
        itemView.setLayoutParams(layoutParams);

        container = (RelativeLayout) itemView.findViewById(R.id.container);
    }
}
