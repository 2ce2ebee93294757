/*
 * Holds the header row between the home items and the product list. It spans every grid column;
 * HomeAdapter2 shows or hides its text with headerVisible and makes a tap on it call the
 * callback's backTop.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.valnoza.R;

class TitleHolder extends RecyclerView.ViewHolder {

    TextView titleView;

    final HomeAdapter2 adapter;

    TitleHolder(HomeAdapter2 adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager
                .LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
        layoutParams.setFullSpan(true);
        itemView.setLayoutParams(layoutParams);

        titleView = (TextView) itemView.findViewById(R.id.top_title_text);
    }
}
