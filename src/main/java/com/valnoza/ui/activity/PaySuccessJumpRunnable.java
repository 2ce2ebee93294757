/*
 * When run, opens successInfo.successJumpUrl of PaySuccessActivity through NoticeHelper, reading
 * the field at that moment.
 */
package com.valnoza.ui.activity;

import com.valnoza.utils.NoticeHelper;

class PaySuccessJumpRunnable implements Runnable {

    final PaySuccessActivity activity;

    PaySuccessJumpRunnable(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NoticeHelper.openUrl(activity.mActivity, activity.successInfo.successJumpUrl);
    }
}
