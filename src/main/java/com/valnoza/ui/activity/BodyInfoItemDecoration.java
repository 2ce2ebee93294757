/*
 * Sets spacing for the body-info list. Every item gets a bottom gap, and position 0 gets no side
 * insets and a larger bottom gap. Later items alternate their left and right insets, so odd and
 * even positions mirror each other.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class BodyInfoItemDecoration extends RecyclerView.ItemDecoration {
    final BodyInfoActivity activity;

    BodyInfoItemDecoration(BodyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //底部 12.7yp
        outRect.bottom = CommonUtils.dip2px(activity.mActivity, 12.7f);
        // For position 0, the 12.7dp bottom set above is replaced by 48dp and both sides are 0.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = CommonUtils.dip2px(activity.mActivity, 0f);
            outRect.right = CommonUtils.dip2px(activity.mActivity, 0f);
            outRect.bottom = CommonUtils.dip2px(activity.mActivity, 48f);
        } else if (parent.getChildAdapterPosition(view) % 2 == 1) {
            outRect.left = CommonUtils.dip2px(activity.mActivity, 24f);
            outRect.right = CommonUtils.dip2px(activity.mActivity, 5f);
        } else {
            outRect.left = CommonUtils.dip2px(activity.mActivity, 5f);
            outRect.right = CommonUtils.dip2px(activity.mActivity, 24f);
        }
    }
}
