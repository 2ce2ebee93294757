/*
 * Shows the selected-filter bar once the list has scrolled far enough, measured against a float
 * height of 45dp for each entry in filterList, or 54dp when there are no filters.
 */
package com.valnoza.ui.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class SellProductScrollListener extends RecyclerView.OnScrollListener {

    final SellProductActivity activity;

    SellProductScrollListener(SellProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        View firstView = recyclerView.getChildAt(0);
        int position = recyclerView.getChildLayoutPosition(firstView);
        int floatHeight = CommonUtils.dp2px(activity.mActivity, (float) (CommonUtils.isNotEmpty(activity.filterList) ? activity.filterList.size() * 45 : 54));
        // The bar shows when the first visible child is past position 0, or when it is still the
        // first item, at least floatHeight tall, with its bottom at or above floatHeight. For
        // example, with two filters floatHeight is 90dp, so a 300dp header scrolled to a bottom of
        // 80dp shows the bar.
        if (!(position > 0 || firstView.getBottom() <= floatHeight
                && firstView.getHeight() >= floatHeight)) {
            activity.selectedLayout.setVisibility(View.GONE);
        } else {
            activity.selectedLayout.setVisibility(View.VISIBLE);
        }

    }
}
