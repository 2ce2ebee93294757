/*
 * Placeholder holder that HomeAdapter2 uses for unrecognised view types, wrapping a bare View.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

class EmptyHolder3 extends RecyclerView.ViewHolder {

    final HomeAdapter2 adapter;

    EmptyHolder3(HomeAdapter2 adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
    }
}
