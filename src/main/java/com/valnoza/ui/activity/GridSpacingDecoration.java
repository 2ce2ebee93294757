/*
 * Spaces a three-column product grid. Outer columns get edgeSpacing on their outer side, the
 * middle column gets innerSpacing on both sides, and every spaced item gets bottomSpacing below
 * it.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    final SelectShareProductActivity activity;
    private int edgeSpacing;
    private int innerSpacing;
    private int bottomSpacing;

    public GridSpacingDecoration(SelectShareProductActivity activity, int edgeSpacing, int innerSpacing, int bottomSpacing) {
        this.activity = activity;
        this.edgeSpacing = edgeSpacing;
        this.innerSpacing = innerSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view); // item position
        // Position 0 and the position just past the products get no offsets at all; with 10
        // entries in selectedProducts those are positions 0 and 11.
        if (position == 0 || position == activity.selectedProducts.size() + 1)
            return;
        // Products start at position 1, so position % 3 gives 1, 2, 0 for the left, middle and
        // right columns; position 4 gives 1 and gets edgeSpacing on its left.
        int column = position % 3; // item column

        if (column == 0) { // 第三列
            outRect.right = edgeSpacing;
        } else if (column == 1) { // 第一列
            outRect.left = edgeSpacing;
        } else {// 中间列
            outRect.left = innerSpacing;
            outRect.right = innerSpacing;
        }
        outRect.bottom = bottomSpacing;
    }
}
