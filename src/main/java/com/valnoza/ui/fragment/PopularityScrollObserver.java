/*
 * Turns the scroll offsets of an observable scroll view into title bar state and forwards the
 * scroll direction. Within the first screen height the title bar is gone. Beyond it the bar fades
 * in and is shown, and the float view is told when the bar hides or appears. Direction changes are
 * stored in the fragment and passed to scrollHost when one is set.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.observable.ScrollListener;
import com.valnoza.widget.observable.ScrollState;

class PopularityScrollObserver implements ScrollListener {
    final NewHomePopularityLookFragment fragment;

    PopularityScrollObserver(NewHomePopularityLookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onOffsetChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Negative offsets leave the title bar unchanged.
        if (scrollY >= 0) {
            if (scrollY < ResourceUtils.getScreenHeight()) {
                this.fragment.titleBar.setVisibility(View.GONE);
                // In this range the float view hears about hiding on every scroll event, not only
                // when the bar changes.
                if (this.fragment.floatView != null && this.fragment.floatView.getVisibility() == View.VISIBLE) {
                    this.fragment.floatView.onTitleBarHidden();
                }
            } else {
                // fade the title bar in over the second screen height
                float alpha = Math.min((float) (scrollY - ResourceUtils.getScreenHeight()) / (float) ResourceUtils.getScreenHeight(), 1.0F);
                // Example: with a screen height of 2000, scrollY 2500 gives alpha 0.25, and 4000
                // or more gives 1.
                this.fragment.titleBar.setAlpha(alpha);
                // Alpha cannot be negative here, so this only checks visibility. The float view is
                // therefore told once per change from hidden to shown.
                if (this.fragment.titleBar.getAlpha() >= 0.0F && this.fragment.titleBar.getVisibility() != View.VISIBLE) {
                    this.fragment.titleBar.setVisibility(View.VISIBLE);
                    if (this.fragment.floatView != null && this.fragment.floatView.getVisibility() == View.VISIBLE) {
                        this.fragment.floatView.onTitleBarShown();
                    }
                }
            }
        }

    }

    @Override
    public void onScrollStateChange(ScrollState state) {
        this.fragment.scrollState = state;
        if (this.fragment.scrollState == ScrollState.UP) {
            if (this.fragment.scrollHost != null) {
                this.fragment.scrollHost.onScrollUp();
            }
        } else if (this.fragment.scrollState == ScrollState.DOWN && this.fragment.scrollHost != null) {
            this.fragment.scrollHost.onScrollDown();
        }

    }
}
