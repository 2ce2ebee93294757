package com.valnoza.ui.activity;

import com.valnoza.utils.CommonUtils;

class SellProductAutoScrollTask implements Runnable {

    final SellProductActivity activity;

    SellProductAutoScrollTask(SellProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The task reposts itself every 5 seconds only while the banner index is inside
        // productItems. Once that fails, the loop stops.
        if(CommonUtils.isNotEmpty(activity.productItems) && activity.bannerIndex < activity.productItems.size()) {
            activity.scrollToNextBanner();
            activity.productRecyclerView.postDelayed(this, 5 * 1000);
        }
    }
}
