/*
 * Handles the reply to cancelling a deposit. Success closes the screen. Failure clears
 * isCancelling and shows the message.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class DepositFinishCallback extends ResultSubscriber {
    final DepositActivity activity;

    DepositFinishCallback(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onError(ResultException ex) {
        // Clearing the flag on failure lets a later cancel attempt go through.
        activity.isCancelling = false;
        ToastUtil.showToastCompat(activity.mActivity, ex.getMsg());
    }

    @Override
    public void onNext(Object result) {
        activity.finish();
    }
}
