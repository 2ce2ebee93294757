/*
 * Adds spacing around brand product cards in the RecyclerView.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class BrandItemDecoration extends RecyclerView.ItemDecoration {

    final BrandActivity activity;

    BrandItemDecoration(BrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildPosition(view);
        // The first item and the last item get no offsets. Every other item gets 10dp on top and
        // 5.5dp on each side. For example, with 5 items only positions 1, 2 and 3 are spaced.
        if (position + 1 != parent.getAdapter().getItemCount() && position != 0) {
            outRect.top = CommonUtils.dpToPx(activity.mActivity, 10f);
            outRect.left = CommonUtils.dpToPx(activity.mActivity, 5.5f);
            outRect.right = CommonUtils.dpToPx(activity.mActivity, 5.5f);
        }
    }
}
