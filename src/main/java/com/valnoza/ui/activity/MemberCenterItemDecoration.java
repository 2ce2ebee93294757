/*
 * Adds grid spacing to MemberCenterActivity's list, skipping the first and last items. Inner items
 * alternate margins: odd positions get the wider gap on the left, even positions on the right.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

/**
 * 宫格间距装饰器
 */
class MemberCenterItemDecoration extends RecyclerView.ItemDecoration {
    final MemberCenterActivity activity;

    MemberCenterItemDecoration(MemberCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int ind = parent.getChildLayoutPosition(view);
        // With 8 items, positions 0 and 7 get no offsets; position 1 gets 23dp left and 10dp
        // right, and position 2 the reverse. A position of -1 also returns here.
        if (ind <= 0 || ind >= parent.getAdapter().getItemCount() - 1) {
            return;
        }
        if (ind % 2 == 1) {
            outRect.left = CommonUtils.dpToPx(activity.mActivity, 23);
            outRect.right = CommonUtils.dpToPx(activity.mActivity, 10);
        } else {
            outRect.left = CommonUtils.dpToPx(activity.mActivity, 10);
            outRect.right = CommonUtils.dpToPx(activity.mActivity, 23);
        }
        outRect.bottom = CommonUtils.dpToPx(activity.mActivity, 20);
    }
}
