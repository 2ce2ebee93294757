/*
 * Applies the first page of a notification detail request to NotificationDetailActivity, replacing
 * its message list and switching between list and empty view. The mode given at construction picks
 * the follow-up: 1 ends the initial loading state via endNetAssessData, and 2 finishes the
 * pull-to-refresh animation.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.NotificationDetailBean;
import com.valnoza.utils.CommonUtils;

class NotificationDetailCallback extends ResultSubscriber {
    final NotificationDetailActivity activity;
    final int mode;

    NotificationDetailCallback(NotificationDetailActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void onDetailLoaded(NotificationDetailBean msgDetail) {
        activity.setTitle(msgDetail.msgName);
        // pageInfo is stored so NotificationDetailLoadMoreListener can work out the next page from
        // it.
        activity.pageInfo = msgDetail.pageInfo;
        // Clearing before adding makes each response replace the list instead of appending to it.
        activity.messages.clear();
        activity.messages.addAll(msgDetail.messages);
        activity.adapter.notifyDataSetChanged();
        if (CommonUtils.isNotEmpty(activity.messages)) {
            activity.recyclerView.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
        } else {
            activity.recyclerView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
        }
        // Other mode values skip both follow-ups.
        if (mode == 1) {
            activity.endNetAssessData();
        } else if (mode == 2) {
            activity.refreshLayout.finishRefresh();
        }
    }
    @Override
    protected void onError(ResultException e) {
        // Mode 1 reacts to errors by calling refreshData; mode 2 ends the refresh.
        if (mode == 1) {
            activity.refreshData();
        } else if (mode == 2) {
            activity.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onNext(Object o) {
        onDetailLoaded((NotificationDetailBean) o);
    }
}
