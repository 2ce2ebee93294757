/*
 * Shows TopicDetailActivity's back-to-top button while dy is at least one screen height and hides
 * it otherwise. The start and state-change callbacks do nothing.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.observable.ScrollListener;
import com.valnoza.widget.observable.ScrollState;

 class TopicScrollListener implements ScrollListener {

    private final TopicDetailActivity activity;

    TopicScrollListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStart() {

    }

    @Override
    public void onScrolled(int dy, boolean verticalChanged, boolean reverse) {
        // For example, with a screen height of 1920, dy 1920 shows the button and dy 1919 hides
        // it.
        if (dy >= ResourceUtils.getScreenHeight()) {
            activity.backToTopButton.setVisibility(View.VISIBLE);
        } else {
            activity.backToTopButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(ScrollState scrollState) {

    }

}
