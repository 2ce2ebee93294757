/*
 * Holds the views of the section header row that sits between home items and products. These are
 * four horizontal recyclers, two dividers, a title and subtitle, an indicator row, and the
 * container that serves as the empty-state card. The constructor only sets layout managers and
 * spacing. HomeAdapter attaches the section adapters and decides visibility when it binds the row.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.other.EdgeSpacingItemDecoration;
import com.valnoza.utils.CommonUtils;

class SectionViewHolder extends RecyclerView.ViewHolder {
    RecyclerView firstRecycler, secondRecycler, thirdRecycler, fourthRecycler;
    RelativeLayout container;
    RelativeLayout headerLayout;
    TextView titleView;
    TextView subtitleView;
    LinearLayout indicatorLayout;
    /**
     * smallDecoration is one instance shared by the first three recyclers; largeDecoration spaces
     * only the fourth.
     */
    EdgeSpacingItemDecoration largeDecoration, smallDecoration;
    View firstDivider, secondDivider;
    final HomeAdapter adapter;

    SectionViewHolder(HomeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        container = (RelativeLayout) itemView.findViewById(R.id.container);
        firstRecycler = (RecyclerView) itemView.findViewById(R.id.first_section_recycler);
        secondRecycler = (RecyclerView) itemView.findViewById(R.id.second_section_recycler);
        thirdRecycler = (RecyclerView) itemView.findViewById(R.id.third_section_recycler);
        firstDivider = itemView.findViewById(R.id.first_divider);
        secondDivider = itemView.findViewById(R.id.second_divider);
        headerLayout = (RelativeLayout) itemView.findViewById(R.id.header_layout);
        titleView = (TextView) itemView.findViewById(R.id.title_view);
        subtitleView = (TextView) itemView.findViewById(R.id.subtitle_view);
        indicatorLayout = (LinearLayout) itemView.findViewById(R.id.indicator_layout);
        fourthRecycler = (RecyclerView) itemView.findViewById(R.id.fourth_section_recycler);
        // Spacing is 4dp and 6dp. The decorations are added once here, so rebinding the holder
        // does not stack them.
        smallDecoration = new EdgeSpacingItemDecoration(CommonUtils.dip2px(adapter.context, 4f));
        largeDecoration = new EdgeSpacingItemDecoration(CommonUtils.dip2px(adapter.context, 6f));
        firstRecycler.setLayoutManager(new LinearLayoutManager(adapter.context, LinearLayoutManager.HORIZONTAL, false));
        firstRecycler.addItemDecoration(smallDecoration);
        secondRecycler.setLayoutManager(new LinearLayoutManager(adapter.context, LinearLayoutManager.HORIZONTAL, false));
        secondRecycler.addItemDecoration(smallDecoration);
        thirdRecycler.setLayoutManager(new LinearLayoutManager(adapter.context, LinearLayoutManager.HORIZONTAL, false));
        thirdRecycler.addItemDecoration(smallDecoration);
        fourthRecycler.setLayoutManager(new LinearLayoutManager(adapter.context, LinearLayoutManager.HORIZONTAL, false));
        fourthRecycler.addItemDecoration(largeDecoration);
    }
}
