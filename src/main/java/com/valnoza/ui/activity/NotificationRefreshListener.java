/*
 * Pull-to-refresh handler for the notification center. It resets the list's load-more state, then
 * requests page 1 with 10 messages through loadMessagesAndRefresh.
 */
package com.valnoza.ui.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

class NotificationRefreshListener extends SimpleMultiPurposeListener {
    final NotificationCenterActivity activity;

    NotificationRefreshListener(NotificationCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.messageList.resetLoadMore();
        activity.loadMessagesAndRefresh(1, 10, 2);
    }
}
