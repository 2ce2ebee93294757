/*
 * Sets item spacing by position: items 1 and 2 get a top offset, and every item after 0 gets
 * horizontal spacing on one side according to parity.
 */
package com.valnoza.other;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CategoryItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    private int topOffset;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //设置间距
        if (parent.getChildPosition(view) == 1 || parent.getChildPosition(view) == 2) {
            outRect.top = topOffset;
        }
        if (parent.getChildPosition(view) == 0) {
           return;
        }
        // Odd positions such as 1 and 3 take left spacing; even positions such as 2 and 4 take
        // right spacing.
        if (parent.getChildPosition(view) % 2 == 1) {
            outRect.left = spacing;
        }
        if (parent.getChildPosition(view) % 2 == 0) {
            outRect.right = spacing;
        }
    }
}
