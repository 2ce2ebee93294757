/*
 * Holds the inflated placeholder row for PersonLookAdapter and keeps a reference to the adapter
 * that created it.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

class EmptyViewHolder extends RecyclerView.ViewHolder {
  final PersonLookAdapter adapter;

  EmptyViewHolder(PersonLookAdapter adapter, View itemView)
  {
    super(itemView);

    this.adapter = adapter;
  }
}
