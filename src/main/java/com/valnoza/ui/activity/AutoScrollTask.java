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
        // Rescheduling also stops once recommend mode is on.
        if (CommonUtils.isNotEmpty(this.activity.productList) && !this.activity.recommendMode && this.activity.autoScrollIndex < this.activity.productList.size()) {
            this.activity.scrollToNext();
            this.activity.recyclerView.postDelayed(this, 5000);
        }
    }
}
