/*
 * Adds left spacing to a RecyclerView's items: adapter position 0 gets 12dp and every other
 * position gets 8dp, each converted to pixels against the activity. No other side of any item is
 * changed.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class FirstItemOffsetDecoration extends RecyclerView.ItemDecoration {

    final SelectShareProductActivity activity;

    FirstItemOffsetDecoration(SelectShareProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = CommonUtils.dp2px(activity.mActivity, 12.0F);
        } else {
            outRect.left = CommonUtils.dp2px(activity.mActivity, 8.0F);
        }
    }
}
