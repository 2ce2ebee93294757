/*
 * Pull-to-refresh handler for GownFragment that restarts product loading from the first page.
 */
package com.valnoza.ui.fragment;

import com.valnoza.widget.refresh.vertical.VerticalRefreshCallback;

/**
 * GownFragment
 */
class GownRefreshListener implements VerticalRefreshCallback {

    final GownFragment fragment;

    GownRefreshListener(GownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Load-more state is reset first, then page 1 with 30 items is requested with type 2, the
        // value GownProductCallback treats as refresh.
        fragment.productRecycler.resetLoadMore();
        fragment.loadProducts(1, 30, fragment.queryParam, 2);
    }
}
