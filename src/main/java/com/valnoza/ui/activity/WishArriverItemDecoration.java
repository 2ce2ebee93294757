/*
 * Spaces the mixed wish-arrival list, where wish items come first and the item at index
 * wishBeans.size() gets no offsets. Product items follow, with their column side counted from the
 * first product.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;

class WishArriverItemDecoration extends RecyclerView.ItemDecoration {
    final WishArriverActivity activity;

    /**
     * 左右的间距
     */
    private int leftOffset;
    private int rightOffset;
    private int topOffset;

    public WishArriverItemDecoration(WishArriverActivity activity, int leftOffset, int rightOffset) {
        this.activity = activity;
        this.leftOffset = leftOffset;
        this.rightOffset = rightOffset;
        // The 12dp top gap is converted to pixels once, using the application context.
        this.topOffset = CommonUtils.dip2px(YiApplication.getInstance(), 12.0f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildPosition(view);
        // The last adapter item gets no offsets at all.
        if (position + 1 == parent.getAdapter().getItemCount()) {//最后一个不需要处理offset
            return;
        }

        // When both lists are empty, no offsets are set.
        if (CommonUtils.isNotEmpty(activity.wishBeans) || CommonUtils.isNotEmpty(activity.productBeans)) {
            if (position == activity.wishBeans.size()) {
                return;
            }

            //item的top offset需要自己设置--
            if (position < activity.wishBeans.size()) {
                outRect.top = topOffset;
            } else {
                // For example, with 3 wishes position 4 becomes 0 and gets left leftOffset and
                // right rightOffset, and position 5 becomes 1 and gets the mirrored offsets. Wish
                // items use their raw position for the parity.
                position = position - activity.wishBeans.size() - 1;

            }

            if (position % 2 == 0) {
                outRect.left = leftOffset;
                outRect.right = rightOffset;
            } else {
                outRect.right = leftOffset;
                outRect.left = rightOffset;
            }
        }
    }
}
