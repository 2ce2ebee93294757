/*
 * While filterRecyclerView is not visible, mirrors the horizontal scrolling of another tag bar
 * onto it, so both bars show the same offset when their visibility swaps.
 */
package com.valnoza.ui.fragment;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

class HeaderScrollListener extends RecyclerView.OnScrollListener {
    final NewHomePopularityLookFragment fragment;

    HeaderScrollListener(NewHomePopularityLookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        // keep the hidden tag bar in step with the visible one
        if (this.fragment.filterRecyclerView.getVisibility() != View.VISIBLE) {
            // Only dx is copied; vertical movement is ignored.
            this.fragment.filterRecyclerView.scrollBy(dx, 0);
        }

    }
}
