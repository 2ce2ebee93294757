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
        // Repeats every 5 * 1000 = 5000 ms until the list is empty or loadedIndex reaches its
        // size. After that it stops rescheduling itself.
        if (CommonUtils.isNotEmpty(fragment.productList) && fragment.loadedIndex < fragment.productList.size()) {
            fragment.loadVisibleProducts();
            fragment.productRecycler.postDelayed(this, 5 * 1000);
        }
    }
}
