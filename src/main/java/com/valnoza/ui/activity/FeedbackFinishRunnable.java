/*
 * Closes FeedbackActivity when run; FeedbackStatusListener posts it with a delay once the status
 * view reports success.
 */
package com.valnoza.ui.activity;

class FeedbackFinishRunnable implements Runnable {

    final FeedbackActivity feedbackActivity;

    FeedbackFinishRunnable(FeedbackActivity activity) {
        feedbackActivity = activity;
    }

    @Override
    public void run() {
        feedbackActivity.finish();
    }
}
