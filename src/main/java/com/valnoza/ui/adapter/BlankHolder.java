/*
 * Minimal holder that keeps a reference to HomeAdapter and binds nothing of its own.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

class BlankHolder extends RecyclerView.ViewHolder {

    final HomeAdapter adapter;

    BlankHolder(HomeAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
    }
}
