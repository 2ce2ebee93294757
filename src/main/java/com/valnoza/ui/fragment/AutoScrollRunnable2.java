/*
 * Repeats helper.loadMoreProducts() every 5 seconds, posted on the recycler view, for as long as
 * products exist and autoScrollPosition stays below the adapter's item count.
 */
package com.valnoza.ui.fragment;

import com.valnoza.utils.CommonUtils;

class AutoScrollRunnable2 implements Runnable {
    final NewHomePageHelper helper;

    AutoScrollRunnable2(NewHomePageHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        if (CommonUtils.isNotEmpty(this.helper.productList) && this.helper.autoScrollPosition < this.helper.adapter.getItemCount()) {
            this.helper.loadMoreProducts();
            this.helper.recyclerView.postDelayed(this, 5000L);
        }

    }
}
