/*
 * Runs a brand filter by collecting the selected tag ids from the activity's tagItems and
 * requesting brand info with loadType 4. BrandHallInfoCallback treats loadType 4 as a filter
 * result.
 */
package com.valnoza.ui.activity;

import com.valnoza.ui.bean.BrandTagBean;

class BrandHallFilterRunnable implements Runnable {

    final BrandHallActivity activity;

    BrandHallFilterRunnable(BrandHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        java.util.List<String> ids = BrandTagBean.getFilterIds(activity.tagItems);
        activity.loadBrandInfo(ids, 4);
    }
}
