/*
 * Caches the footer row's two action layouts and divider for WishMixedAdapter. Its bind step shows
 * or hides them depending on whether the wish and product lists are empty.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.valnoza.R;

class WishFooterViewHolder extends RecyclerView.ViewHolder {
    final WishMixedAdapter parentAdapter;
    RelativeLayout leftLayout;
    RelativeLayout rightLayout;
    View divider;

    /**
     * Lookups run once per footer, and the adapter reference stays final.
     */
    public WishFooterViewHolder(WishMixedAdapter wishSectionAdapter, View view) {
        super(view);
        parentAdapter = wishSectionAdapter;
        leftLayout = (RelativeLayout) view.findViewById(R.id.move_to_layout);
        rightLayout = (RelativeLayout) view.findViewById(R.id.move_form_layout);
        divider = view.findViewById(2131756939);
    }
}
