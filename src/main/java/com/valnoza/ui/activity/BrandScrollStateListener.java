/*
 * Shows the back-to-top button once the brand list has scrolled at least one screen height, and
 * hides it otherwise. Scroll start and state changes are ignored.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.observable.ScrollListener;
import com.valnoza.widget.observable.ScrollState;

class BrandScrollStateListener implements ScrollListener {

    final BrandActivity activity;

    BrandScrollStateListener(BrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStart() {

    }

    @Override
    public void onScroll(int verticalOffset, boolean tokenUpdate, boolean fromFling) {
        // For example, on a screen 1920 pixels tall an offset of 2000 shows the button and an
        // offset of 1500 hides it.
        if (verticalOffset >= ResourceUtils.getScreenHeight()) {
            activity.topButton.setVisibility(View.VISIBLE);
        } else {
            activity.topButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(ScrollState scrollState) {
    }
}
