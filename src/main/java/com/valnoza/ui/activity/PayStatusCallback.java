/*
 * Handles one reply from the contract status query made by PayStatusPoller. Status "1" opens the
 * success link and clears the binding. Any other status retries once after 2 s and then copies the
 * fallback text.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.NoticeHelper;

/**
 * 支付状态回调
 */
class PayStatusCallback extends ResultSubscriber<String> {

    final PayStatusPoller task;

    PayStatusCallback(PayStatusPoller task) {
        this.task = task;
    }

    public void handleStatus(String status) {
        if ("1".equals(status)) {//开通
            NoticeHelper.openUrl(task.activity.mActivity, task.activity.contractBinding.successJumpLink);
            task.activity.contractBinding = null;
        } else {//未开通
            // pollCount starts at 0 from PayResponseCallback, so the first miss makes it 1 and
            // reposts the poll. The second miss makes it 2 and calls copyToClipboard, and no
            // further poll is posted.
            task.activity.pollCount++;
            if (task.activity.pollCount <= 1) {
                task.activity.handler.postDelayed(task.activity.pollRunnable, 2000L);
            } else {
                task.activity.copyToClipboard();
            }
        }
    }

    @Override
    protected void onError(ResultException exception) {
        // Clearing the binding turns any later run of the poller into a no-op.
        task.activity.contractBinding = null;
    }

    @Override
    public void onNext(String data) {
        handleStatus(data);
    }
}
