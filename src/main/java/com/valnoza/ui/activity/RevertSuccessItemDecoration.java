/*
 * Adds a 10dp bottom gap and a 5dp right gap to every item, converting dp to pixels with the
 * activity's context; top and left offsets are not set.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

/**
 * 布局边距
 */
class RevertSuccessItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = CommonUtils.dpToPx(activity.mActivity, 10.0F);
        outRect.right = CommonUtils.dpToPx(activity.mActivity, 5.0F);
    }

    RevertSuccessItemDecoration(RevertSuccessActivity activity) {
        this.activity = activity;
    }

    final RevertSuccessActivity activity;
}
