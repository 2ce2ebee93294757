package com.valnoza.ui.activity;

import com.valnoza.utils.CommonUtils;

/**
 * Moves the product banner on every 5 seconds by posting itself again on productRecycler; it stops
 * once productList is empty or bannerIndex reaches the list size.
 */
class SellProductAutoScrollTask implements Runnable {

    final SellProductActivity activity;

    SellProductAutoScrollTask(SellProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if(CommonUtils.isNotEmpty(activity.productList) && activity.bannerIndex < activity.productList.size()) {
            activity.scrollToNextBanner();
            activity.productRecycler.postDelayed(this, 5 * 1000);
        }
    }
}
