/*
 * Moves the filter layout with the list header while the list scrolls. While the first visible
 * child is adapter position 0 and its bottom is still below the list top, filterSelectLayout is
 * hidden and filterLayout is offset by bottom minus headerHeight. Otherwise filterSelectLayout is
 * shown and filterLayout is held at -headerHeight.
 */
package com.valnoza.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

class GownScrollListener extends RecyclerView.OnScrollListener {
    final GownFragment fragment;

    GownScrollListener(GownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        View view = recyclerView.getChildAt(0);
        int position = recyclerView.getChildAdapterPosition(view);
        float offset = view.getBottom();
        // The filter container follows the header until it scrolls out of view.
        if (position == 0 && offset > 0) {
            // Visibility is set only when it differs, so repeated scroll events do not reapply the
            // same value.
            if (fragment.filterSelectLayout.getVisibility() != View.GONE) {
                fragment.filterSelectLayout.setVisibility(View.GONE);
            }
            if (fragment.filterLayout != null) {
                // Example: with headerHeight 300 and the header's bottom at 120, translationY is
                // -180, and it nears -300 as the header leaves.
                com.nineoldandroids.view.ViewHelper.setTranslationY(fragment.filterLayout, (offset - fragment.headerHeight));
            }
        } else {
            if (fragment.filterSelectLayout.getVisibility() != View.VISIBLE) {
                fragment.filterSelectLayout.setVisibility(View.VISIBLE);
            }
            if (fragment.filterLayout != null) {
                com.nineoldandroids.view.ViewHelper.setTranslationY(fragment.filterLayout, -fragment.headerHeight);
            }
        }
    }
}
