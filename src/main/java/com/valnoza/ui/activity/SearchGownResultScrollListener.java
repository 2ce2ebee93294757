/*
 * Shows the back button once the list has scrolled at least one screen height, and hides it below
 * that. The start and state callbacks do nothing.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.observable.ScrollListener;
import com.valnoza.widget.observable.ScrollState;

/**
 * 列表滚动监听
 */
class SearchGownResultScrollListener implements ScrollListener {
    SearchGownResultScrollListener(SearchGownResultActivity activity){
        this.activity = activity;
    }

    final SearchGownResultActivity activity;

    @Override
    public void onScrollStart() {

    }

    @Override
    public void onScrolled(int offset, boolean onFlingStart, boolean onFlinkScrolling) {
        // With a screen height of 1920, offset 1920 shows the button and 1919 hides it.
        if (offset >= ResourceUtils.getScreenHeight()) {
            activity.backButton.setVisibility(View.VISIBLE);
        } else {
            activity.backButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(ScrollState state) {

    }
}
