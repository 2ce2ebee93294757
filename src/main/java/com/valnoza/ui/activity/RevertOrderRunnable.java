/*
 * When run, opens the revert-success page with the revertOrderId, revertDate and revertTime extras
 * from OrderFinishActivity's launching intent, passing null as the first and last arguments.
 */
package com.valnoza.ui.activity;

import com.valnoza.utils.NavigationUtils;

class RevertOrderRunnable implements Runnable {

    final OrderFinishActivity activity;

    RevertOrderRunnable(OrderFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NavigationUtils.openRevertSuccess(activity.mActivity, null, activity.getIntent().getStringExtra("revertOrderId"), activity.getIntent().getStringExtra("revertDate"), activity.getIntent().getStringExtra("revertTime"), null);
    }
}
