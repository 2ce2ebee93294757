/*
 * Sets horizontal spacing for the courier list on the revert screen, using dp values converted to
 * pixels with the application context. With more than two couriers, the first item gets 24 left
 * and 12 right, the last gets 24 right, and each other item gets 12 right.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;

class RevertActivityItemDecoration extends RecyclerView.ItemDecoration {
    final RevertActivity activity;

    RevertActivityItemDecoration(final RevertActivity activity1) {
        activity = activity1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // An empty or missing courier list leaves every offset at zero.
        if (CommonUtils.isNotEmpty(activity.couriers)) {
            if (activity.couriers.size() > 2) {
                if (position == 0) {
                    outRect.left = CommonUtils.dip2px(YiApplication.getInstance(), 24);
                    outRect.right = CommonUtils.dip2px(YiApplication.getInstance(), 12);
                } else if (position == activity.couriers.size() - 1) {
                    outRect.right = CommonUtils.dip2px(YiApplication.getInstance(), 24);
                } else {
                    outRect.right = CommonUtils.dip2px(YiApplication.getInstance(), 12);
                }
            } else {
                // With one or two couriers, only the first item is spaced: 24 left and 9 right.
                // The second item gets no offset.
                if (position == 0) {
                    outRect.left = CommonUtils.dip2px(YiApplication.getInstance(), 24);
                    outRect.right = CommonUtils.dip2px(YiApplication.getInstance(), 9);
                }
            }
        }
    }
}
