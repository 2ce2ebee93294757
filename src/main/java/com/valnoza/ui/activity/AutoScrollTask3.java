/*
 * Reports product exposure on SearchProductResultActivity and reposts itself on productList after
 * 5000 ms. It stops once exposedIndex reaches the product count or the product list is empty.
 */
package com.valnoza.ui.activity;

import com.valnoza.utils.CommonUtils;

/**
 * 搜索结果页-每5秒重复执行的定时任务
 */
class AutoScrollTask3 implements Runnable {

    final SearchProductResultActivity activity;

    AutoScrollTask3(SearchProductResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (CommonUtils.isNotEmpty(activity.products) && activity.exposedIndex < activity.products.size()) {
            activity.reportExposure();
            activity.productList.postDelayed(this, 5000);
        }
    }
}
