/*
 * Caches a section row's container, title, more view and nested grid. It adds one
 * ItemSpacingDecoration to the grid when the holder is created.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.other.ItemSpacingDecoration;
import com.valnoza.widget.observable.ObservableRecyclerView;

class ProductDetailChildViewHolder extends RecyclerView.ViewHolder {
    final ProductDetailChildAdapter adapter;
    LinearLayout container;
    View moreView;
    ObservableRecyclerView recyclerView;
    TextView titleView;

    public ProductDetailChildViewHolder(ProductDetailChildAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        container = (LinearLayout) itemView.findViewById(R.id.ll_container);
        titleView = (TextView) itemView.findViewById(R.id.title_view);
        recyclerView = (ObservableRecyclerView) itemView.findViewById(R.id.grid_view);
        // Done once here, not on bind, because each addItemDecoration call adds another decoration
        // and holders are rebound many times.
        recyclerView.addItemDecoration(new ItemSpacingDecoration());
        moreView = itemView.findViewById(R.id.more_view);
    }
}
