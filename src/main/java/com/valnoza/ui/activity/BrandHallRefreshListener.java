/*
 * Starts a brand hall pull-down refresh by loading the collection with loadType 2, the value
 * BrandHallCollectionCallback uses for pull-down loads.
 */
package com.valnoza.ui.activity;

class BrandHallRefreshListener extends com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener {

    final BrandHallActivity activity;

    BrandHallRefreshListener(BrandHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.loadCollection(2);
    }
}
