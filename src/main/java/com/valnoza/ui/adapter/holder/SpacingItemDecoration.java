/*
 * Adds a 4dp left inset to every item of the comment picture list except the one at adapter
 * position 0. Gaps therefore appear only between pictures and the row starts flush.
 */
package com.valnoza.ui.adapter.holder;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;

class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    final CommentHolder holder;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.left = CommonUtils.dpToPx(YiApplication.getInstance(), 4.0F);
        }
    }

    SpacingItemDecoration(CommentHolder holder) {
        super();
        this.holder = holder;
    }
}
