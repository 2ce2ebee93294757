/*
 * Adds an 8dp right gap after every item of the RefundReasonActivity list except the last, so
 * items are spaced with no trailing space at the end.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class RefundReasonItemDecoration extends RecyclerView.ItemDecoration {

    final RefundReasonActivity activity;

    RefundReasonItemDecoration(RefundReasonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Uses the adapter's current count, so which item counts as last changes as items are
        // added.
        if (parent.getChildLayoutPosition(view) != parent.getAdapter().getItemCount() - 1) {
            outRect.right = CommonUtils.dpToPx(activity.mActivity, 8);
        }
    }
}
