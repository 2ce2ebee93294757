/*
 * Shows the back-to-top button once the topic list is scrolled at least one screen height and
 * hides it otherwise. Scroll start and scroll state events are ignored.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.observable.ScrollListener;
import com.valnoza.widget.observable.ScrollState;

class HomeTopicScrollListener implements ScrollListener {

    final HomeTopicFragment fragment;

    HomeTopicScrollListener(HomeTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // scrollToTopPressed hides the button for the event after a scroll-to-top press. It is
        // cleared below, so it covers only one event.
        if (!fragment.scrollToTopPressed && scrollY >= ResourceUtils.getScreenHeight()) {
            fragment.backToTopButton.setVisibility(View.VISIBLE);
        } else {
            fragment.backToTopButton.setVisibility(View.GONE);
        }
        fragment.scrollToTopPressed = false;
    }

    @Override
    public void onScrollStateChanged(ScrollState scrollState) {
    }
}
