/*
 * When run, opens result.successJumpUrl of OrderFinishActivity through NoticeHelper, reading the
 * field at run time rather than at construction.
 */
package com.valnoza.ui.activity;

import com.valnoza.utils.NoticeHelper;

class OrderFinishJumpRunnable implements Runnable {

    final OrderFinishActivity activity;

    OrderFinishJumpRunnable(OrderFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NoticeHelper.openUrl(activity.mActivity, activity.result.successJumpUrl);
    }
}
