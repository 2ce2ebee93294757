/*
 * Spaces a two-column grid under a header. Position 0 gets no offsets. Odd positions are left
 * cells with outerSpacing on their left, and even positions are right cells with outerSpacing on
 * their right. Each side facing the other column gets half of innerSpacing.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

class ShareProductGridDecoration extends RecyclerView.ItemDecoration {

    private int outerSpacing;
    private int innerSpacing;

    final ShareProductActivity activity;

    public ShareProductGridDecoration(ShareProductActivity activity, int outerSpacing, int innerSpacing) {
        this.activity = activity;
        this.outerSpacing = outerSpacing;
        this.innerSpacing = innerSpacing;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);

        if (pos != 0) {
            // For example, with outerSpacing 20 and innerSpacing 10, position 1 gets left 20 and
            // right 5, and position 2 gets left 5 and right 20, so the gap between them totals 10.
            if (pos % 2 == 1) {
                //左边的
                outRect.left = outerSpacing;
                outRect.right = innerSpacing / 2;
            } else {
                //右边的
                outRect.left = innerSpacing / 2;
                outRect.right = outerSpacing;
            }
        }

    }
}
