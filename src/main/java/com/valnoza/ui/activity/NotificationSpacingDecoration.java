/*
 * Adds a 12dp top gap to one row of the notification list, the row whose adapter position equals
 * the activity's summaryCount.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class NotificationSpacingDecoration extends RecyclerView.ItemDecoration {
    final NotificationCenterActivity activity;

    NotificationSpacingDecoration(NotificationCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Gap above the first item after the summaries
        if (parent.getChildAdapterPosition(view) == activity.summaryCount) {
            outRect.top = CommonUtils.dip2px(activity.mActivity, 12.0F);
        }
    }
}
