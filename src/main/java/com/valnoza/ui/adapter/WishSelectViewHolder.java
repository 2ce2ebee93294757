/*
 * Caches a selectable row for WishSelectAdapter: its name text, check icon and item layout. All
 * are looked up once in the constructor and kept with a final reference to that adapter.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;

class WishSelectViewHolder extends RecyclerView.ViewHolder {
    final WishSelectAdapter parentAdapter;
    TextView nameText;
    ImageView checkIcon;
    LinearLayout itemLayout;

    /**
     * view must contain the name, check icon and select layout ids. Any absent id leaves its field
     * null.
     */
    public WishSelectViewHolder(WishSelectAdapter wishSectionAdapter, View view) {
        super(view);
        parentAdapter = wishSectionAdapter;
        nameText = (TextView) view.findViewById(R.id.name_text_view);
        checkIcon = (ImageView) view.findViewById(R.id.check_icon);
        itemLayout = (LinearLayout) view.findViewById(R.id.select_item_layout);
    }
}
