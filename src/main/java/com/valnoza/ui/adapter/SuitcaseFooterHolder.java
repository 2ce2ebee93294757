/*
 * Wraps a footer item view; it finds no child views and keeps no state.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

class SuitcaseFooterHolder extends RecyclerView.ViewHolder {

    public SuitcaseFooterHolder(View itemView) {
        super(itemView);
    }
}
