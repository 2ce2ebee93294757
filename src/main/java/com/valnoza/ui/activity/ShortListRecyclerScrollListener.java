/*
 * Shows or hides the floating product selection bar depending on how far the list has scrolled.
 */
package com.valnoza.ui.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;

class ShortListRecyclerScrollListener extends RecyclerView.OnScrollListener {
    final ShortListActivity activity;

    ShortListRecyclerScrollListener(ShortListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        View topView = recyclerView.getChildAt(0);
        int firstItemPosition = recyclerView.getChildLayoutPosition(topView);
        int diff = CommonUtils.dp2px(YiApplication.getInstance(), 50.0f);
        // With a 50 dp threshold, the bar hides while the first laid-out child is position 0 (or
        // has no position) and either its bottom lies more than 50 dp down or it is shorter than
        // 50 dp. Otherwise the bar appears only if the activity has filters, and stays as it was
        // if not.
        if (firstItemPosition <= 0 && (topView.getBottom() > diff || topView.getHeight() < diff)) {
            this.activity.selectProductLayout.setVisibility(View.GONE);
        } else if (this.activity.hasFilters) {
            this.activity.selectProductLayout.setVisibility(View.VISIBLE);
        }
    }
}
