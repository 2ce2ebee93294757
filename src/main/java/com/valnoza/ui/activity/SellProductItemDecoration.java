/*
 * Spaces product list items: every item except the first and the last gets a 10dp top gap and
 * 5.5dp on each side.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class SellProductItemDecoration extends RecyclerView.ItemDecoration {

    final SellProductActivity activity;

    SellProductItemDecoration(SellProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildPosition(view);

        //hack item spacing
        if (pos + 1 != parent.getAdapter().getItemCount() && pos != 0) {
            outRect.top = CommonUtils.dp2px(activity.mActivity, 10f);
            outRect.left = CommonUtils.dp2px(activity.mActivity, 5.5f);
            outRect.right = CommonUtils.dp2px(activity.mActivity, 5.5f);
        }

    }

}
