/*
 * Shows the activity's topButton only after the view has scrolled at least one screen height; the
 * scroll-start and release callbacks do nothing.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.observable.ScrollListener;
import com.valnoza.widget.observable.ScrollState;

class ScrollVisibilityListener implements ScrollListener {

    final SelectShareProductActivity activity;

    ScrollVisibilityListener(SelectShareProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // With a 1920-pixel screen, scrollY 1919 hides the button and 1920 shows it.
        if (scrollY < ResourceUtils.getScreenHeight()) {
            activity.topButton.setVisibility(View.GONE);
        } else {
            activity.topButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }
}
