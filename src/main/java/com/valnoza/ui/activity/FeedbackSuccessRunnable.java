/*
 * Marks the feedback status view as successful and switches the submit label to its success text.
 */
package com.valnoza.ui.activity;

class FeedbackSuccessRunnable implements Runnable {

    final FeedbackActivity feedbackActivity;

    FeedbackSuccessRunnable(FeedbackActivity activity) {
        feedbackActivity = activity;
    }

    @Override
    public void run() {
        feedbackActivity.statusView.loadSuccess();
        feedbackActivity.submitText.setText("提交成功");
    }
}
