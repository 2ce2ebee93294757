/*
 * Adds an outer offset at both ends of a list: on the first item's left and on the last item's
 * right.
 */
package com.valnoza.other;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FilterItemDecoration  extends RecyclerView.ItemDecoration {

    boolean firstOffsetSet = false;
    private int firstOffset;
    private int offset;

    public FilterItemDecoration(int offset) {
        this.offset = offset;
    }

    /**
     * Once set, the first item uses this value instead of offset.
     */
    public void setFirstOffset(int firstOffset) {
        this.firstOffset = firstOffset;
        firstOffsetSet = true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildPosition(view) == 0) {
            outRect.left = firstOffsetSet ? firstOffset : offset;
        }
        // A single-item list gets both offsets on the same item.
        if (parent.getChildPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.right = offset;
        }
    }
}
