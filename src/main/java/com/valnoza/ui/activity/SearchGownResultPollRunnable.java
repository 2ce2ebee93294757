/*
 * Runs every five seconds while products exist and loadedIndex is still below the list size,
 * calling reportViewedProducts each time. Once either check fails, it stops rescheduling itself.
 */
package com.valnoza.ui.activity;

import com.valnoza.utils.CommonUtils;

/**
 * 轮循汇报
 */
class SearchGownResultPollRunnable implements Runnable {
    SearchGownResultPollRunnable(SearchGownResultActivity activity) {
        this.activity = activity;
    }

    final SearchGownResultActivity activity;

    @Override
    public void run() {
        if (CommonUtils.isListNotEmpty(activity.products) && activity.loadedIndex < activity.products.size()) {
            activity.reportViewedProducts();
            activity.productRecycler.postDelayed(this, 5000L);
        }
    }
}
