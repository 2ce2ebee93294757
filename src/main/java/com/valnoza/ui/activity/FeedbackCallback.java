/*
 * Reacts to FeedbackActivity's submit request. On success it arms the status view's completion
 * listener and schedules resultRunnable; on error it restores the form.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class FeedbackCallback extends ResultSubscriber {

    final FeedbackActivity feedbackActivity;

    FeedbackCallback(FeedbackActivity activity) {
        feedbackActivity = activity;
    }

    /**
     * The result string is unused. The status listener is attached first, then
     * resultRunnable is scheduled 1.5 s later.
     */
    public void handleFeedbackSubmitted(String result) {
        feedbackActivity.statusView.setStatusChangedListener(new FeedbackStatusListener(this));
        feedbackActivity.statusView.postDelayed(feedbackActivity.resultRunnable, 1500L);
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showToastCompat(feedbackActivity.mActivity, e.getMsg());
        // The error path resets the UI for another attempt: the button is re-enabled, the status
        // view hidden and the label restored. Detaching the listener means a later LoadSuccess
        // cannot finish the activity.
        feedbackActivity.submitButton.setEnabled(true);
        feedbackActivity.statusView.setVisibility(View.GONE);
        feedbackActivity.submitText.setText("提交反馈");
        feedbackActivity.statusView.setStatusChangedListener(null);
    }

    @Override
    public void onNext(Object s) {
        this.handleFeedbackSubmitted((String) s);
    }
}
