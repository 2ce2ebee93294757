package com.valnoza.ui.fragment;

import com.valnoza.utils.CommonUtils;

/**
 * GownFragment
 */
class GownAutoScrollTask implements Runnable {

    final GownFragment fragment;

    GownAutoScrollTask(GownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Repeats every 5 * 1000 = 5000 ms until the list is empty or reportedPosition reaches its
        // size. After that it stops rescheduling itself.
        if (CommonUtils.isNotEmpty(fragment.products) && fragment.reportedPosition < fragment.products.size()) {
            fragment.reportVisibleProducts();
            fragment.productRecycler.postDelayed(this, 5 * 1000);
        }
    }
}
