/*
 * Spaces two-column product items after a header section, giving each column a gap and an edge gap
 * on opposite sides. Staggered grids pick the column from the item's span index. Plain grids pick
 * it from the item's position counted after the headers, restarting the count after an optional
 * special item.
 */
package com.valnoza.other;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;

/**
 * 商品列表分割线
 */
public class DressProductItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * -1 means no special item; only positive values take effect.
     */
    private int specialIndex = -1;
    private int headerCount;
    //尺寸
    private int edgeGap;
    private int gap;

    private boolean staggered;

    public DressProductItemDecoration(int headerCount, int gap, int edgeGap) {
        this.headerCount = headerCount;
        this.gap = gap;
        this.edgeGap = edgeGap;
    }

    public DressProductItemDecoration(int headerCount, int gap, int edgeGap, boolean staggered) {
        this.headerCount = headerCount;
        this.gap = gap;
        this.edgeGap = edgeGap;
        this.staggered = staggered;
    }

    public int getSpecialIndex() {
        return specialIndex;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    public void setSpecialIndex(int specialIndex) {
        this.specialIndex = specialIndex;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int pos = parent.getChildAdapterPosition(view);
        // The last adapter item gets no offsets.
        if ((pos + 1) == parent.getAdapter().getItemCount()) {
            return;
        }
        // Positions 0 through headerCount get no offsets, so headerCount + 1 leading items are
        // skipped.
        if (pos <= headerCount) {
            return;
        }

        if (staggered) {
            // Staggered items also get a fixed 10 dp top offset.
            outRect.top = CommonUtils.dpToPx(YiApplication.getInstance(),10);
            if (((StaggeredGridLayoutManager.LayoutParams) view
                    .getLayoutParams()).getSpanIndex() % 2 != 0) {
                outRect.left = edgeGap;
                outRect.right = gap;
            } else {
                outRect.left = gap;
                outRect.right = edgeGap;
            }
        } else {
            // Counts the items after the skipped ones from 0. With headerCount 1, position 2 gives
            // tempPos 0, which takes gap on the left and edgeGap on the right.
            int tempPos = pos - headerCount - 1;
            if (specialIndex > 0) {
                // The special item gets no offsets, and the items after it count again from 0:
                // with specialIndex 3, tempPos 4 becomes 0.
                if (tempPos == specialIndex) {
                    return;
                }
                if (tempPos > specialIndex) {
                    tempPos = tempPos - specialIndex - 1;
                }
            }
            if (tempPos % 2 != 0) {//右边
                outRect.left = edgeGap;
                outRect.right = gap;
            } else {
                outRect.left = gap;
                outRect.right = edgeGap;
            }
        }
    }
}
