/*
 * Gives every option cell in SellFilterLinearLayoutForSearch's grids 6dp on its left and right and
 * no vertical gap, so neighbouring cells sit 12dp apart.
 */
package com.valnoza.ui.view;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class SellSearchSpacingDecoration extends RecyclerView.ItemDecoration {
    final SellFilterLinearLayoutForSearch search;

    SellSearchSpacingDecoration(SellFilterLinearLayoutForSearch search) {
        this.search = search;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Converted from dp with the layout's context on each call, so the gap follows screen
        // density.
        outRect.left = CommonUtils.dip2px(search.getContext(), 6.0F);
        outRect.right = CommonUtils.dip2px(search.getContext(), 6.0F);
    }
}
