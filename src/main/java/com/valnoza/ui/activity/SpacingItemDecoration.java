/*
 * Adds a 14 dp left inset only to the item at layout position 0 and an 8 dp right gap to every
 * item, both converted to pixels with dp2px.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    final ShortListActivity activity;

    SpacingItemDecoration(ShortListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.left = CommonUtils.dp2px(this.activity.mActivity, 14.0f);
        }
        outRect.right = CommonUtils.dp2px(this.activity.mActivity, 8.0f);
    }
}
