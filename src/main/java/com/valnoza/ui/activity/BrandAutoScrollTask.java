/*
 * Runnable that reschedules itself every 5000 ms on the brand product list and reports viewed
 * products on each run. It stops on its own once the list is empty or reportedPosition has reached
 * the adapter's item count.
 */
package com.valnoza.ui.activity;

import com.valnoza.utils.CommonUtils;

class BrandAutoScrollTask implements Runnable {

    final BrandActivity activity;

    BrandAutoScrollTask(BrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (CommonUtils.isNotEmpty(activity.products)) {
            if (activity.reportedPosition < activity.productAdapter.getItemCount()) {
                //继续加载下一页数据
                activity.reportViewedProducts();
                activity.productListView.postDelayed(this, 5000);
            }
        }
    }
}
