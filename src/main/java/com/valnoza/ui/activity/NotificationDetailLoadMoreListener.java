/*
 * Requests the next page of notification details when the list asks for more. Once the stored page
 * has reached totalPage, it marks the list as having no more items.
 */
package com.valnoza.ui.activity;

import com.valnoza.widget.OnLoadMoreListener;

class NotificationDetailLoadMoreListener implements OnLoadMoreListener {
    final NotificationDetailActivity activity;

    NotificationDetailLoadMoreListener(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        int curPage = activity.pageInfo.page;
        // Example: page 3 of totalPage 3 gives setNoMore, and page 1 of 3 loads page 2 with
        // pageInfo.count items.
        if (curPage >= activity.pageInfo.totalPage) {
            activity.recyclerView.setNoMore();
        } else {
            activity.loadMore(activity.notificationType, curPage + 1, activity.pageInfo.count);
        }
    }
}
