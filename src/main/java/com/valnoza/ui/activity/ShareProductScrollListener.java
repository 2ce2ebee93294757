/*
 * Fades in the title bar as the list scrolls. While the header image is the first child, how far
 * it has scrolled into the activity's scrollThreshold sets both the bar's background blend and the
 * title alpha. Once it has scrolled out, both are fully opaque.
 */
package com.valnoza.ui.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.R;
import com.valnoza.widget.observable.ColorUtils;

class ShareProductScrollListener extends RecyclerView.OnScrollListener {

    final ShareProductActivity activity;

    ShareProductScrollListener(ShareProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        View firstView = recyclerView.getChildAt(0);
        int pos = recyclerView.getChildAdapterPosition(firstView);
        if (pos == 0) {
            // bottom is the image's visible bottom minus the part of its height beyond
            // scrollThreshold. For example, with height 600 and threshold 400, at rest the image's
            // bottom is 600, so bottom is 600 - 200 = 400 and alpha is 0.
            float bottom = firstView.getBottom() - (firstView.getHeight() - activity.scrollThreshold);
            // alpha rises from 0 at rest toward 1 as the image scrolls away. For example,
            // scrollThreshold 400 and bottom 100 give 0.75.
            float alpha = (activity.scrollThreshold - bottom) / activity.scrollThreshold;

            activity.titleLayout.setBackgroundColor(ColorUtils.blendColor(alpha, activity.getResources().getColor(R.color.transparent)));
            activity.shareProductTitle.setAlpha(alpha);
        } else {
            // Any other first child means the header has left the screen, so the bar and title are
            // shown at full alpha.
            activity.titleLayout.setBackgroundColor(ColorUtils.blendColor(1f, activity.getResources().getColor(R.color.transparent)));
            activity.shareProductTitle.setAlpha(1);
        }
    }

}
