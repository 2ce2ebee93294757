/*
 * Spaces the items of a row: each item gets an 8dp gap on its right, and only the first item also
 * gets a 14dp gap on its left.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class SellProductHeaderDecoration extends RecyclerView.ItemDecoration {

    final SellProductActivity activity;

    SellProductHeaderDecoration(SellProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Layout position is used, so the first item is the one that sits first in the row.
        int itemPos = parent.getChildLayoutPosition(view);
        if (itemPos == 0) {
            outRect.left = CommonUtils.dp2px(activity.mActivity, 14f);
        }
        outRect.right = CommonUtils.dp2px(activity.mActivity, 8f);
    }

}
