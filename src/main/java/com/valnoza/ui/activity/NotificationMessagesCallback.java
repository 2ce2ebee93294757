/*
 * Applies the first page of notification center messages. Summary entries come first, then other
 * messages, and summaryCount records where the others begin. The int given at construction picks
 * the follow-up: 1 ends the initial loading state, 2 finishes the pull-to-refresh, and on error 1
 * calls refreshData.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.UserMessagesBean;
import com.valnoza.utils.CommonUtils;

class NotificationMessagesCallback extends ResultSubscriber {
    final NotificationCenterActivity activity;
    final int page;

    NotificationMessagesCallback(NotificationCenterActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    public void onMessagesLoaded(UserMessagesBean messagesBean) {
        // A null response skips the data and visibility updates, but the adapter is still notified
        // and the follow-up still runs.
        if (messagesBean != null) {
            activity.pageInfo = messagesBean.pageInfo;
            activity.messages.clear();
            // summaryCount is reset before the lists are rebuilt, so an empty summaryList leaves
            // it at 0 and not at a stale count.
            activity.summaryCount = 0;
            if (CommonUtils.isNotEmpty(messagesBean.summaryList)) {
                activity.messages.addAll(messagesBean.summaryList);
                // summaryCount marks where other messages begin. The spacing decoration adds a gap
                // there. It stays 0 when no summaries exist.
                activity.summaryCount = activity.messages.size();
            }
            if (CommonUtils.isNotEmpty(messagesBean.otherList)) {
                activity.messages.addAll(messagesBean.otherList);
            }
            if (CommonUtils.isNotEmpty(activity.messages)) {
                activity.messageList.setVisibility(View.VISIBLE);
                activity.emptyView.setVisibility(View.GONE);
            } else {
                activity.messageList.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
            }
        }
        activity.adapter.notifyDataSetChanged();
        if (page == 1) {
            activity.endNetAssessData();
        } else if (page == 2) {
            activity.refreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onError(ResultException e) {
        if (page == 1) {
            activity.refreshData();
        } else if (page == 2) {
            activity.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onNext(Object o) {
        onMessagesLoaded((UserMessagesBean) o);
    }
}
