/*
 * Pull-to-refresh resets the list's load-more state and re-requests page 1 with size 10 and load
 * type 2. The request goes to new arrivals in empty-result mode and to the normal product source
 * otherwise.
 */
package com.valnoza.ui.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class ShortListRefreshListener implements OnRefreshListener {
    final ShortListActivity activity;

    ShortListRefreshListener(ShortListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.activity.productRecyclerView.resetLoadMore();
        if (this.activity.emptyResultMode) {
            this.activity.requestNewArrivals(1, 10, 2);
        } else {
            this.activity.requestProducts(1, 10, 2);
        }
    }
}
