/*
 * Dismisses RecommendActivity's againBubble through GuideUtils whenever it runs. The bubble is
 * read when it runs, not when it is constructed.
 */
package com.valnoza.ui.activity;

import com.valnoza.utils.GuideUtils;

class RecommendPostRunnable implements Runnable {
    final RecommendActivity activity;

    RecommendPostRunnable(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GuideUtils.dismissBubble(activity.againBubble);
    }
}
