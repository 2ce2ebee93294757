/*
 * Appends a further page of notification details to NotificationDetailActivity and updates its
 * stored page info.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.NotificationDetailBean;

class NotificationDetailMoreCallback extends ResultSubscriber {
    final NotificationDetailActivity activity;

    NotificationDetailMoreCallback(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    public void onMoreDetailLoaded(NotificationDetailBean msgDetail) {
        activity.pageInfo = msgDetail.pageInfo;
        activity.messages.addAll(msgDetail.messages);
        activity.adapter.notifyDataSetChanged();
        // loadMoreComplete is called on both success and error, so the list's loading footer
        // always ends for each request.
        activity.recyclerView.loadMoreComplete();
    }

    @Override
    protected void onError(ResultException e) {
        activity.recyclerView.loadMoreComplete();
    }

    @Override
    public void onNext(Object o) {
        onMoreDetailLoaded((NotificationDetailBean) o);
    }
}
