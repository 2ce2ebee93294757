/*
 * Shows topImage once the scroll offset reaches one screen height and hides it below that;
 * scroll-start and state-change events are ignored, and the two boolean arguments are not used.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.observable.ScrollListener;
import com.valnoza.widget.observable.ScrollState;

class GownScrollStateListener implements ScrollListener {
    final GownFragment fragment;

    GownScrollStateListener(GownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScrolled(int scrollY, boolean b, boolean b1) {
        // Example: on a screen 1920 pixels tall, scrollY 1920 shows the image and 1919 hides it.
        if (scrollY >= ResourceUtils.getScreenHeight()) {
            fragment.topImage.setVisibility(View.VISIBLE);
        } else {
            fragment.topImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(ScrollState scrollState) {
    }
}
