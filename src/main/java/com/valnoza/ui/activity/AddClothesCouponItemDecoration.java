/*
 * Spaces the items of a two-column grid. Even layout positions get a wider outer left margin and
 * odd positions a wider outer right margin, with a fixed bottom gap, all converted from dp with
 * the activity's context.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

/**
 * 两列列表项的间距
 */
class AddClothesCouponItemDecoration extends RecyclerView.ItemDecoration {
    AddClothesCouponItemDecoration(AddClothesCouponActivity activity) {
        this.activity = activity;
    }

    final AddClothesCouponActivity activity;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 is even, so it gets 23dp left and 10dp right; position 1 gets 10dp left and
        // 23dp right.
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            outRect.left = CommonUtils.dpToPx(activity.mActivity, 23.0F);
            outRect.right = CommonUtils.dpToPx(activity.mActivity, 10.0F);
        } else {
            outRect.left = CommonUtils.dpToPx(activity.mActivity, 10.0F);
            outRect.right = CommonUtils.dpToPx(activity.mActivity, 23.0F);
        }
        outRect.bottom = CommonUtils.dpToPx(activity.mActivity, 20.0F);
    }
}
