/*
 * Shows GownActivity's topImage once the scroll offset reaches one screen height and hides it
 * below that point. Down and up/cancel events are ignored.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.observable.ScrollListener;
import com.valnoza.widget.observable.ScrollState;

class ScrollStateListener implements ScrollListener {
    final GownActivity activity;

    ScrollStateListener(GownActivity activity) {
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
        // For example, on a screen 1920 px high, scrollY 1920 shows the image and 1919 hides it.
        if (scrollY >= ResourceUtils.getScreenHeight()) {
            activity.topImage.setVisibility(View.VISIBLE);
        } else {
            activity.topImage.setVisibility(View.GONE);
        }
    }
}
