/*
 * Adds an 8 dp right gap after every item except the one at position 2.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class CommentItemDecoration extends RecyclerView.ItemDecoration {

    final CommentActivity activity;

    CommentItemDecoration(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With three pictures in a row, positions 0 and 1 get the gap and the third ends flush; a
        // position of -1 also gets the gap.
        int position = parent.getChildPosition(view);
        //除第三项外设置右边距
        if (position != 2)
            outRect.right = CommonUtils.dip2px(activity.mActivity, 8.0F);
    }
}
