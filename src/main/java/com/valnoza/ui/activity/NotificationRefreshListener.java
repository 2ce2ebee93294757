package com.valnoza.ui.activity;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.c.f;

class NotificationRefreshListener extends f {
    final NotificationCenterActivity activity;

    NotificationRefreshListener(NotificationCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(h refreshLayout) {
        activity.recyclerView.resetLoadMore();
        // Re-enables load-more before reloading from page 1.
        activity.loadMessages(1, 10, 2);
    }
}
