package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.NoticeHelper;

class NewPayTradeQueryCallback extends ResultSubscriber {

    final NewPayTradeQueryTask pollTask;

    NewPayTradeQueryCallback(NewPayTradeQueryTask pollTask) {
        this.pollTask = pollTask;
    }

    public void onTradeQueried(String result) {
        // "1" opens the success link. Anything else retries once after 2000 ms, then copies the
        // order number.
        if ("1".equals(result)) {
            NoticeHelper.openUrl(pollTask.activity.mActivity, pollTask.activity.contractBinding.successJumpLink);
        } else {
            // retryCount is reset to 0 whenever a new WeChat binding starts.
            pollTask.activity.retryCount++;
            if (pollTask.activity.retryCount <= 1) {
                pollTask.activity.handler.postDelayed(pollTask.activity.pollRunnable, 2000);
            } else {
                pollTask.activity.copyOrderNumber();
            }
        }
    }

    @Override
    protected void onError(ResultException ex) {
        // A failed query clears the binding, so the task's next run does nothing.
        pollTask.activity.contractBinding = null;
    }

    @Override
    public void onNext(Object o) {
        onTradeQueried((String) o);
    }
}
