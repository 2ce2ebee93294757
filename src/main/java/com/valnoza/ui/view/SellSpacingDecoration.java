/*
 * Gives every option cell in SellFilterLinearLayout's grids 6dp on its left and right and leaves
 * top and bottom at zero, so neighbouring cells end up 12dp apart.
 */
package com.valnoza.ui.view;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class SellSpacingDecoration extends RecyclerView.ItemDecoration {
    final SellFilterLinearLayout layout;

    SellSpacingDecoration(SellFilterLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Recomputed from dp with the layout's context each time offsets are requested.
        outRect.left = CommonUtils.dip2px(layout.getContext(), 6.0F);
        outRect.right = CommonUtils.dip2px(layout.getContext(), 6.0F);
    }
}
