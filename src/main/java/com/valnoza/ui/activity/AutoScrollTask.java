package com.valnoza.ui.activity;

import com.valnoza.utils.CommonUtils;

class AutoScrollTask implements Runnable {
    final ShortListActivity activity;

    AutoScrollTask(ShortListActivity activity) {
        this.activity = activity;
    }

    // Moves to the next item every five seconds while items remain.
    @Override
    public void run() {
        // Rescheduling also stops once emptyResultMode is on.
        if (CommonUtils.isNotEmpty(this.activity.products) && !this.activity.emptyResultMode && this.activity.loadedCount < this.activity.products.size()) {
            this.activity.reportExposedProducts();
            this.activity.productRecyclerView.postDelayed(this, 5000);
        }
    }
}
