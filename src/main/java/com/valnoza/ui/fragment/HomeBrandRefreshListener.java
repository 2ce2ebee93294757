/*
 * Pull-to-refresh handler for HomeBrandFragment that asks ProductApi to load the brands again.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.api.ProductApi;

class HomeBrandRefreshListener extends com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener {

    final HomeBrandFragment fragment;

    HomeBrandRefreshListener(HomeBrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Passes 2 and the fragment's toString; the loaded result is not handled in this class.
        ProductApi.getInstance().loadBrands(2, fragment.toString());
    }
}
