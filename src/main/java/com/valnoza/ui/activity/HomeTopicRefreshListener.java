/*
 * Pull-to-refresh handler that turns load more back on and requests page 1 with 10 items as type
 * 2, the refresh case.
 */
package com.valnoza.ui.activity;

class HomeTopicRefreshListener extends com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener {
    final HomeTopicActivity activity;

    HomeTopicRefreshListener(HomeTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        this.activity.recyclerView.resetLoadMore();
        this.activity.loadPage(1, 10, 2);
    }
}
