/*
 * Opens the review screen for a box row of SuitcaseingFragment when that box has not been
 * reviewed.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.activity.RevertSuccessActivity;
import com.valnoza.ui.bean.BoxListBean;

class FeedbackClickListener implements ViewPositionCallback {
    private final SuitcaseingFragment fragment;

    FeedbackClickListener(SuitcaseingFragment suitcaseingFragment) {
        this.fragment = suitcaseingFragment;
    }

    @Override
    public void onViewPositioned(View view, int position) {
        // Position indexes boxes directly, so this listener must only be attached to box rows.
        BoxListBean item = fragment.boxes.get(position);
        // Only isFeedback equal to 1 counts as reviewed; any other value, including 0, opens the
        // review screen with a fixed text argument.
        if (item.isFeedback != 1) {
            RevertSuccessActivity.start(fragment.mActivity, item.orderInfoId, "主动评价");
        }
    }
}
