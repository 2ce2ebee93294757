/*
 * Status listener attached by FeedbackCallback after a successful submission; it reaches
 * FeedbackActivity through that callback's field.
 */
package com.valnoza.ui.activity;

import com.valnoza.widget.CustomStatusView;
import com.valnoza.widget.StatusChangeListener;

class FeedbackStatusListener implements CustomStatusView.StatusChangedListener {

    /**
     * Used only to reach the activity's statusView and finishRunnable.
     */
    final FeedbackCallback feedbackCallback;

    FeedbackStatusListener(FeedbackCallback callback) {
        feedbackCallback = callback;
    }

    @Override
    public void onStatusChanged(CustomStatusView.StatusEnum statusNext) {
        // Only LoadSuccess schedules finishRunnable, 800 ms later; other statuses are
        // ignored.
        if (statusNext == CustomStatusView.StatusEnum.LoadSuccess) {
            feedbackCallback.feedbackActivity.statusView.postDelayed(feedbackCallback.feedbackActivity.finishRunnable, 800L);
        }
    }
}
