/*
 * Reloads brands when the user pulls to refresh, passing 2, the type WishBrandCallback treats as a
 * refresh rather than a first load.
 */
package com.valnoza.ui.fragment;

class WishBrandRefreshListener extends com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener {
    private final WishBrandFragment fragment;

    WishBrandRefreshListener(WishBrandFragment wishBrandFragment) {
        this.fragment = wishBrandFragment;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        fragment.loadBrands(2);
    }
}
