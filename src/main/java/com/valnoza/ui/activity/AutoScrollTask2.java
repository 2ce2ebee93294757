/*
 * Exposure reporter for GownActivity that reposts itself on loadMoreRecycler every 5000 ms.
 */
package com.valnoza.ui.activity;

import com.valnoza.utils.CommonUtils;

/**
 * 自动滚动任务，每5秒执行一次，直到处理完所有商品
 */
class AutoScrollTask2 implements Runnable {

    final GownActivity activity;

    AutoScrollTask2(GownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The loop ends by not reposting once products is empty or exposedIndex reaches
        // products.size().
        if (CommonUtils.isNotEmpty(activity.products) && activity.exposedIndex < activity.products.size()) {
            activity.reportExposure();
            activity.loadMoreRecycler.postDelayed(this, 5000);
        }
    }
}
