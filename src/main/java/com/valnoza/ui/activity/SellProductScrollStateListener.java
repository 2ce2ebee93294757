package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.observable.ScrollListener;
import com.valnoza.widget.observable.ScrollState;

/**
 * Switches the back-to-top icon by scroll offset: topIcon shows once scrollY reaches the screen
 * height and hides below it. Scroll state changes and stops are ignored.
 */
class SellProductScrollStateListener implements ScrollListener {

    final SellProductActivity activity;

    SellProductScrollStateListener(SellProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // For example, with a screen height of 1920, scrollY 1920 shows the icon and 1919 hides
        // it.
        if (scrollY >= ResourceUtils.getScreenHeight()) {
            activity.topIcon.setVisibility(View.VISIBLE);
        } else {
            activity.topIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(ScrollState newState) {

    }

    @Override
    public void onScrollStop() {

    }

}
