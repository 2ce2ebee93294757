/*
 * Asks NotificationCenterActivity for the next page of messages, 10 at a time. It marks the list
 * as finished when page info is absent or already on the last page.
 */
package com.valnoza.ui.activity;

import com.valnoza.widget.OnLoadMoreListener;

class NotificationLoadMoreListener implements OnLoadMoreListener {
    final NotificationCenterActivity activity;

    NotificationLoadMoreListener(NotificationCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.pageInfo == null) {
            activity.messageList.setNoMore();
        } else if (activity.pageInfo.page >= activity.pageInfo.totalPage) {
            activity.messageList.setNoMore();
        } else {
            // The stored page is increased in place before the request. Example: page 2 of 4
            // becomes 3 and loads page 3, and a successful response then replaces pageInfo
            // entirely.
            activity.loadMessages(++activity.pageInfo.page, 10);
        }
    }
}
