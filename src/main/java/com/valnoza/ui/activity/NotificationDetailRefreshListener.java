package com.valnoza.ui.activity;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.c.f;

class NotificationDetailRefreshListener extends f {
    final NotificationDetailActivity activity;

    NotificationDetailRefreshListener(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(h refreshLayout) {
        activity.recyclerView.resetLoadMore();
        // Re-enables load-more, then reloads the same messageType from page 1.
        activity.loadMessages(activity.messageType, 1, 10, 2);

    }
}
