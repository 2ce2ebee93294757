package com.valnoza.ui.activity;

import com.valnoza.ui.bean.BrandTagBean;

class BrandHallFilterRunnable implements Runnable {

    final BrandHallActivity activity;

    BrandHallFilterRunnable(BrandHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String ids = BrandTagBean.getFilterIds(activity.tagList);
        activity.loadBrandsByLetters(ids, 4);
    }
}
