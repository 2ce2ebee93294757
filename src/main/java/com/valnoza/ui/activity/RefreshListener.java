/*
 * Pull-to-refresh for GownActivity: turns load more back on, then reloads page 1 with 30 items for
 * the current category as type 2, the refresh case.
 */
package com.valnoza.ui.activity;

import com.valnoza.widget.refresh.vertical.OnRefreshListener;

class RefreshListener implements OnRefreshListener {

    final GownActivity activity;

    RefreshListener(GownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadMoreRecycler.resetLoadMore();
        activity.loadData(1, 30, activity.categoryParam, 2);
    }
}
