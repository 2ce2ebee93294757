/*
 * Shows the recommend screen's hover image while the list scrolls and schedules pendingRunnable
 * one second after scrolling stops.
 */
package com.valnoza.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 推荐
 *
 */
class HomeRecommendScrollListener extends RecyclerView.OnScrollListener {

    final HomeRecommendFragment fragment;

    HomeRecommendScrollListener(HomeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Any pending runnable is cancelled on every state change, so only the last idle state
        // schedules it.
        fragment.productList.removeCallbacks(fragment.pendingRunnable);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Idle schedules pendingRunnable after 1000 ms; any other state shows the hover at
            // once.
            fragment.productList.postDelayed(fragment.pendingRunnable, 1000);
        } else {
            fragment.showHover();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
