/*
 * While fakeFilterRecyclerView is not visible, mirrors the horizontal scrolling of a tag bar onto
 * it, so switching to that bar shows the same offset.
 */
package com.valnoza.ui.fragment;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

class StickyBarScrollListener extends RecyclerView.OnScrollListener {
    final NewHomePopularityLookFragment fragment;

    StickyBarScrollListener(NewHomePopularityLookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        // keep the hidden tag bar in step with the visible one
        if (this.fragment.fakeFilterRecyclerView.getVisibility() != View.VISIBLE) {
            // Only dx is copied; vertical movement is ignored.
            this.fragment.fakeFilterRecyclerView.scrollBy(dx, 0);
        }

    }
}
