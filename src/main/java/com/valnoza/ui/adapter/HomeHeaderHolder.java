/*
 * Caches the views of the home page's header block for DressAdapter: a header area with three rows
 * and two dividers, an action area with left and right labels, a button bar, and a fourth row. The
 * constructor looks up every view, then builds two spacing decorations from dp values. It attaches
 * a horizontal layout manager and one decoration to each row. The first three rows share the
 * smaller decoration and the fourth row gets the larger one. Binding code then only needs to
 * supply adapters and content.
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

class HomeHeaderHolder extends RecyclerView.ViewHolder {
    final DressAdapter adapter;
    RelativeLayout headerLayout;
    RecyclerView firstRow, secondRow, thirdRow;
    View firstDivider, secondDivider;
    RelativeLayout actionLayout;
    TextView labelLeft, labelRight;
    LinearLayout buttonBar;
    RecyclerView fourthRow;
    /**
     * This one instance is shared by the first three rows of this holder.
     */
    EdgeSpacingItemDecoration smallSpacing;
    EdgeSpacingItemDecoration largeSpacing;

    public HomeHeaderHolder(DressAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.headerLayout = (RelativeLayout) itemView.findViewById(R.id.home_first_header);
        this.firstRow = (RecyclerView) itemView.findViewById(R.id.home_header_first_row);
        this.secondRow = (RecyclerView) itemView.findViewById(R.id.home_header_second_row);
        this.thirdRow = (RecyclerView) itemView.findViewById(R.id.home_header_third_row);
        this.firstDivider = itemView.findViewById(R.id.home_header_first_divider);
        this.secondDivider = itemView.findViewById(R.id.home_header_second_divider);
        this.actionLayout = (RelativeLayout) itemView.findViewById(R.id.home_first_action_layout);
        this.labelLeft = (TextView) itemView.findViewById(R.id.home_label_left);
        this.labelRight = (TextView) itemView.findViewById(R.id.home_label_right);
        this.buttonBar = (LinearLayout) itemView.findViewById(R.id.home_button_bar);
        this.fourthRow = (RecyclerView) itemView.findViewById(R.id.home_header_fourth_row);

        // Sizes are given in dp and converted to pixels for the adapter's context, so the spacing
        // scales with screen density.
        this.smallSpacing = new EdgeSpacingItemDecoration(CommonUtils.dpToPx(adapter.context, 4));
        this.largeSpacing = new EdgeSpacingItemDecoration(CommonUtils.dpToPx(adapter.context, 6));

        // Each row needs its own LinearLayoutManager, because one manager cannot be attached to
        // two RecyclerViews at once.
        this.firstRow.setLayoutManager(new LinearLayoutManager(adapter.context, LinearLayoutManager.HORIZONTAL, false));
        this.firstRow.addItemDecoration(smallSpacing);
        this.secondRow.setLayoutManager(new LinearLayoutManager(adapter.context, LinearLayoutManager.HORIZONTAL, false));
        this.secondRow.addItemDecoration(smallSpacing);
        this.thirdRow.setLayoutManager(new LinearLayoutManager(adapter.context, LinearLayoutManager.HORIZONTAL, false));
        this.thirdRow.addItemDecoration(smallSpacing);
        this.fourthRow.setLayoutManager(new LinearLayoutManager(adapter.context, LinearLayoutManager.HORIZONTAL, false));
        this.fourthRow.addItemDecoration(largeSpacing);
    }
}
