package com.valnoza.ui.fragment;

import com.valnoza.utils.CommonUtils;

/**
 * Reschedules itself every 5 seconds while comments exist and loadedItemCount is below the
 * adapter count. Otherwise it stops.
 */
class PopularityAutoScrollRunnable implements Runnable {
    final NewHomePopularityLookFragment fragment;

    PopularityAutoScrollRunnable(NewHomePopularityLookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (CommonUtils.isNotEmpty(this.fragment.productComments) && this.fragment.loadedItemCount < this.fragment.adapter.getItemCount()) {
            this.fragment.loadVisibleComments();
            this.fragment.loadMoreRecycleView.postDelayed(this, 5000L);
        }

    }
}
