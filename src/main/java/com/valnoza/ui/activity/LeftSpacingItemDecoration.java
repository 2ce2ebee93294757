/*
 * Gives every item a 10 dp left inset and leaves the other sides at zero.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class LeftSpacingItemDecoration extends RecyclerView.ItemDecoration {

    final CommentActivity activity;

    LeftSpacingItemDecoration(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // dip2px converts by screen density, e.g. 30 px at density 3.
        outRect.left = CommonUtils.dip2px(activity.mActivity, 10.0F);
    }
}
