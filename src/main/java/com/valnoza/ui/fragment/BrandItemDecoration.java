/*
 * Draws thin dividers for a two-column grid of brands in WishBrandFragment. getItemOffsets
 * reserves the space and onDrawOver paints into it after the items are drawn. Even adapter
 * positions form the left column and odd ones the right, and the last row gets no bottom line.
 */
package com.valnoza.ui.fragment;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class BrandItemDecoration extends RecyclerView.ItemDecoration {
    private final WishBrandFragment fragment;
    // 分割线
    private Paint dividerPaint = new Paint();

    public BrandItemDecoration(WishBrandFragment wishBrandFragment) {
        this.fragment = wishBrandFragment;
        dividerPaint.setAntiAlias(true);
        // A translucent black, so the lines show as a faint grey over the item background.
        dividerPaint.setColor(Color.parseColor("#0c000000"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Each column gives up 0.5dp on its inner side, which makes a 1dp gap between the two
        // columns.
        if (position % 2 == 0) {
            outRect.right = CommonUtils.dpToPx(fragment.mActivity, 0.5f);
        } else {
            outRect.left = CommonUtils.dpToPx(fragment.mActivity, 0.5f);
        }

        // 最后一行不留底部分割线
        int childCount = parent.getAdapter().getItemCount();
        boolean isEvenCount = childCount % 2 == 0;
        // The last row starts at count-2 when the count is even and at count-1 when it is odd. For
        // example, 6 items give bottom gaps to positions 0-3, and 5 items give them to positions
        // 0-3, leaving position 4 alone in the last row.
        if ((isEvenCount && position < childCount - 2)
                || (!isEvenCount && position < childCount - 1)) {
            outRect.bottom = CommonUtils.dpToPx(fragment.mActivity, 1f);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Only attached children are drawn, while the last-row test below uses the full adapter
        // count.
        int childCount = parent.getChildCount();

        // 最后一行不画底部分割线
        int childCount2 = parent.getAdapter().getItemCount();
        boolean isEvenCount = childCount2 % 2 == 0;

        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            boolean isLeft = position % 2 == 0;

            if ((isEvenCount && position < childCount2 - 2)
                    || (!isEvenCount && position < childCount2 - 1)) {
                // Fills the 1dp gap that getItemOffsets reserved below the item.
                c.drawRect(view.getLeft(), view.getBottom(), view.getRight(),
                        view.getBottom() + CommonUtils.dpToPx(fragment.mActivity, 1f), dividerPaint);
            }

            // Each item fills its 0.5dp inner half of the column gap, so the two halves together
            // form one 1dp vertical line.
            if (isLeft) {// 左列
                float right = view.getRight();
                c.drawRect(right, view.getTop(),
                        right + CommonUtils.dpToPx(fragment.mActivity, 0.5f),
                        view.getBottom(), dividerPaint);
            } else {
                // 右列
                float left = view.getLeft();
                c.drawRect(left - CommonUtils.dpToPx(fragment.mActivity, 0.5f), view.getTop(), left,
                        view.getBottom(), dividerPaint);
            }
        }
    }
}
