/*
 * Pull-to-refresh handler for notification details. It clears the list's load-more state, then
 * reloads page 1 with 10 items.
 */
package com.valnoza.ui.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

class NotificationDetailRefreshListener extends SimpleMultiPurposeListener {
    final NotificationDetailActivity activity;

    NotificationDetailRefreshListener(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting first lets paging resume after an earlier setNoMore.
        activity.recyclerView.resetLoadMore();
        activity.loadData(activity.notificationType, 1, 10, 2);

    }
}
