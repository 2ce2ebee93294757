package com.valnoza.ui.fragment;

import com.valnoza.utils.CommonUtils;

class AutoRefreshRunnable implements Runnable {
    final DressFragment fragment;

    AutoRefreshRunnable(DressFragment fragment) {
        this.fragment = fragment;
    }

    // Reschedules itself every 5 seconds while there are items left.
    @Override
    public void run() {
        // Rescheduling stops once productList is empty or loadedCount reaches the adapter's item
        // count. After that, only a new post restarts it.
        if (CommonUtils.isNotEmpty(fragment.productList) &&
                fragment.loadedCount < fragment.dressAdapter.getItemCount()) {
            fragment.loadVisibleProducts();
            fragment.recyclerDress.postDelayed(this, 5000);
        }
    }
}
