/*
 * Spaces the photos in a comment's horizontal strip so that the strip's outer edges get wider
 * margins than the gaps between photos.
 */
package com.valnoza.ui.adapter.holder;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;

class SpacingDecoration extends RecyclerView.ItemDecoration {

    final CommentHolder2 holder;

    SpacingDecoration(CommentHolder2 holder) {
        this.holder = holder;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (pos == 0) {
            outRect.left = CommonUtils.dip2px(YiApplication.getInstance(), 14);
        } else {
            outRect.left = CommonUtils.dip2px(YiApplication.getInstance(), 11);
        }
        if (pos == parent.getAdapter().getItemCount() - 1) {
            outRect.right = CommonUtils.dip2px(YiApplication.getInstance(), 14);
        }
    }
}
