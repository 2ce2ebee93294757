/*
 * Spaces the wish-move list in pairs by layout position. Positions 0 and 1 get a 10dp top gap and
 * the rest 6dp. Even positions have 8dp on the left and 3dp on the right, and odd positions mirror
 * that.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class WishMoveItemDecoration extends RecyclerView.ItemDecoration {
    final WishMoveActivity activity;

    WishMoveItemDecoration(WishMoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildLayoutPosition(view) == 0 || parent.getChildLayoutPosition(view) == 1) {
            outRect.top = CommonUtils.dip2px(activity.mActivity, 10f);
        } else {
            outRect.top = CommonUtils.dip2px(activity.mActivity, 6f);
        }

        // For example, position 4 gets left 8dp and right 3dp, and position 5 gets left 3dp and
        // right 8dp.
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            outRect.left = CommonUtils.dip2px(activity.mActivity, 8f);
            outRect.right = CommonUtils.dip2px(activity.mActivity, 3f);
        } else {
            outRect.right = CommonUtils.dip2px(activity.mActivity, 8f);
            outRect.left = CommonUtils.dip2px(activity.mActivity, 3f);
        }
    }
}
