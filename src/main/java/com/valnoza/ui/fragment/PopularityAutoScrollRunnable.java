package com.valnoza.ui.fragment;

import com.valnoza.utils.CommonUtils;

/**
 * Reschedules itself every 5 seconds while comments exist and autoScrollPosition is below the
 * adapter count. Otherwise it stops.
 */
class PopularityAutoScrollRunnable implements Runnable {
    final NewHomePopularityLookFragment fragment;

    PopularityAutoScrollRunnable(NewHomePopularityLookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (CommonUtils.isNotEmpty(this.fragment.productComments) && this.fragment.autoScrollPosition < this.fragment.commentAdapter.getItemCount()) {
            this.fragment.loadMoreIfNeeded();
            this.fragment.feedList.postDelayed(this, 5000L);
        }

    }
}
