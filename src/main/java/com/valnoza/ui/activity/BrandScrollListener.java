/*
 * Hides the second title bar while the list's first item still shows below headerOffset, and shows
 * the bar in every other case.
 */
package com.valnoza.ui.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

class BrandScrollListener extends RecyclerView.OnScrollListener {

    final BrandActivity activity;

    BrandScrollListener(BrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        View firstVisibleChild = recyclerView.getChildAt(0);
        // With no child laid out there is nothing to measure, so the bar is left as it is.
        if (firstVisibleChild == null) {
            return;
        }
        int firstVisibleItemPosition = recyclerView.getChildAdapterPosition(firstVisibleChild);
        // Measures how much of the first visible child extends below headerOffset, never less than
        // 0. For example, a bottom of 300 with headerOffset 120 gives 180, so the bar is hidden; a
        // bottom of 100 gives 0, so the bar is shown.
        float seenItemHeight = Math.max(0.0f, firstVisibleChild.getBottom() - activity.headerOffset);

        if (firstVisibleItemPosition == 0 && seenItemHeight > 0) {
            // 是否隐藏的判断
            if (activity.secondTitleLayout.getVisibility() == View.VISIBLE) {
                activity.secondTitleLayout.setVisibility(View.GONE);
            }
        } else {
            // 是否显示的判断
            if (activity.secondTitleLayout.getVisibility() == View.GONE) {
                activity.secondTitleLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
