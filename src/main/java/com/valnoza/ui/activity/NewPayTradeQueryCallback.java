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
        // "1" opens the success link. Anything else retries once after 2000 ms, then opens the
        // fail link.
        if ("1".equals(result)) {
            NoticeHelper.openUrl(pollTask.activity.mActivity, pollTask.activity.wechatContract.successJumpLink);
            pollTask.activity.wechatContract = null;
        } else {
            // queryRetryCount is reset to 0 whenever a new WeChat binding starts.
            pollTask.activity.queryRetryCount++;
            if (pollTask.activity.queryRetryCount <= 1) {
                pollTask.activity.handler.postDelayed(pollTask.activity.queryPayRunnable, 2000);
            } else {
                pollTask.activity.openFailJumpLink();
            }
        }
    }

    @Override
    protected void onError(ResultException ex) {
        // A failed query clears the binding, so the task's next run does nothing.
        pollTask.activity.wechatContract = null;
    }

    @Override
    public void onNext(Object o) {
        onTradeQueried((String) o);
    }
}
