/*
 * Adds an 18dp top gap to each cell after the first row of five in a DressFilterLinearLayout list,
 * leaving left, right and bottom at zero.
 */
package com.valnoza.ui.view;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class DressTopSpacingDecoration extends RecyclerView.ItemDecoration {
    final DressFilterLinearLayout layout;

    DressTopSpacingDecoration(DressFilterLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Positions 0 to 4 give 0 and get nothing; position 5 gives 1, which starts the 18dp gap.
        if (parent.getChildAdapterPosition(view) / 5 >= 1) {
            outRect.top = CommonUtils.dip2px(layout.getContext(), 18.0F);
        }
    }
}
