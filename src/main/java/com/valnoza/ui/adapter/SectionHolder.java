/*
 * Holds a section header row for SectionAdapter rather than DressAdapter: a title, a subtitle and
 * a background container. Each view is found once by id when the holder is built, so binding only
 * sets text and styling.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;

class SectionHolder extends RecyclerView.ViewHolder {
    final SectionAdapter adapter;
    TextView titleView, subtitleView;
    RelativeLayout container;

    public SectionHolder(SectionAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleView = (TextView) itemView.findViewById(R.id.item_wishlist_section_title);
        this.subtitleView = (TextView) itemView.findViewById(R.id.item_wishlist_section_subtitle);
        this.container = (RelativeLayout) itemView.findViewById(R.id.item_wishlist_section_bg);
    }
}
