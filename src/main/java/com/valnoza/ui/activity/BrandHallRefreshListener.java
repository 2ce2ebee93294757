package com.valnoza.ui.activity;

class BrandHallRefreshListener extends com.scwang.smartrefresh.layout.c.f {

    final BrandHallActivity activity;

    BrandHallRefreshListener(BrandHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.a.h refreshLayout) {
        activity.loadBrandHall(2);
    }
}
