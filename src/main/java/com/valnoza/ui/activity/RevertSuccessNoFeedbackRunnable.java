/*
 * Opens the feedback page from the no-feedback screen. It forwards the order id, date and time
 * extras of the current intent, plus a fixed source label.
 */
package com.valnoza.ui.activity;

import com.valnoza.utils.NavigationUtils;

/**
 * 非评价过来的去评价
 */

class RevertSuccessNoFeedbackRunnable implements Runnable {

    RevertSuccessNoFeedbackRunnable(RevertSuccessNoFeedbackActivity activity) {
        this.activity = activity;
    }

    final RevertSuccessNoFeedbackActivity activity;

    @Override
    public void run() {
        // Missing extras arrive as null, since getStringExtra returns null for absent keys.
        NavigationUtils.openRevertSuccess(activity.mActivity,

                null,

                activity.getIntent().getStringExtra("revertOrderId"),

                activity.getIntent().getStringExtra("revertDate"),

                activity.getIntent().getStringExtra("revertTime"),

                "主动预约评价");
    }
}
