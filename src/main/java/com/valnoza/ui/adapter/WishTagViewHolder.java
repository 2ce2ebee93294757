/*
 * Caches a tag row for WishTagAdapter: its name text, item layout and check icon. All are found
 * once in the constructor and kept with a final reference to that adapter.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;

class WishTagViewHolder extends RecyclerView.ViewHolder {
    final WishTagAdapter parentAdapter;
    TextView nameText;
    LinearLayout itemLayout;
    ImageView checkIcon;

    /**
     * view must carry the name, tag layout and check icon ids. Any id it lacks leaves its field
     * null.
     */
    public WishTagViewHolder(WishTagAdapter wishSectionAdapter, View view) {
        super(view);
        parentAdapter = wishSectionAdapter;
        nameText = (TextView) view.findViewById(R.id.name_text);
        itemLayout = (LinearLayout) view.findViewById(R.id.wish_tag_layout);
        checkIcon = (ImageView) view.findViewById(R.id.check_icon);
    }
}
