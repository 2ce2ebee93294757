/*
 * A Runnable that calls ConsignBrandSelectActivity.searchBrands; the search watcher posts it on
 * the activity handler.
 */
package com.valnoza.ui.activity;

class ConsignBrandSearchRunnable implements Runnable {
    final ConsignBrandSelectActivity activity;

    ConsignBrandSearchRunnable(ConsignBrandSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.searchBrands();
    }
}
