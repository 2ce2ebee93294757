/*
 * Sets per-item margins that alternate between an inner gap and an outer gap on each side
 * according to position parity, and adds a top gap to the first row. With startsWithLeft false,
 * position 0 gets no offsets and the whole pattern shifts by one. The last adapter item always
 * gets no offsets.
 */
package com.valnoza.other;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int innerGap;
    private int outerGap;
    private int topGap;
    private boolean startsWithLeft;

    public GridItemDecoration(int innerGap, int outerGap, int topGap, boolean startsWithLeft) {
        this.innerGap = innerGap;
        this.outerGap = outerGap;
        this.topGap = topGap;
        this.startsWithLeft = startsWithLeft;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPostion = parent.getChildPosition(view);
        // This check runs before either branch, so the final item gets no offsets even when it
        // falls in the first row.
        if (itemPostion + 1 == parent.getAdapter().getItemCount()) {
            return;
        }
        if (startsWithLeft) {
            if (itemPostion == 0 || itemPostion == 1) {
                outRect.top = topGap;
            }
            if (itemPostion % 2 == 0) {
                outRect.left = innerGap;
                outRect.right = outerGap;
            }

            if (itemPostion % 2 == 1) {
                outRect.right = innerGap;
                outRect.left = outerGap;
            }
        } else {
            if (itemPostion == 0) {
                return;
            }
            if (itemPostion == 1 || itemPostion == 2) {
                outRect.top = topGap;
            }
            // Example: position 3 is odd, so it gets left innerGap and right outerGap. Position 2
            // gets the top gap and the mirrored sides.
            if (itemPostion % 2 == 1) {
                outRect.left = innerGap;
                outRect.right = outerGap;
            }

            if (itemPostion % 2 == 0) {
                outRect.right = innerGap;
                outRect.left = outerGap;
            }
        }

    }
}
