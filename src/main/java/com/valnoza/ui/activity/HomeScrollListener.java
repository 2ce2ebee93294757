package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.observable.ScrollListener;
import com.valnoza.widget.observable.ScrollState;

class HomeScrollListener implements ScrollListener {
    final HomeTopicActivity activity;

    HomeScrollListener(HomeTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onScrollChanged(int scrollY, boolean isFirstScroll, boolean dragging) {
        // The first scroll event after scrollToTopPending is set always hides the button, then the flag
        // is cleared. Otherwise the button shows from one screen height down.
        if (this.activity.scrollToTopPending || scrollY < ResourceUtils.getScreenHeight()) {
            this.activity.backToTopView.setVisibility(View.GONE);
        } else {
            this.activity.backToTopView.setVisibility(View.VISIBLE);
        }
        this.activity.scrollToTopPending = false;
    }
}
