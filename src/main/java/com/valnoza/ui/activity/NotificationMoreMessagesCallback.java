/*
 * Appends a further page of notification center messages and updates the stored page info. Only
 * otherList is appended, so summaries appear only from the first-page load.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.UserMessagesBean;
import com.valnoza.utils.CommonUtils;

class NotificationMoreMessagesCallback extends ResultSubscriber {
    final NotificationCenterActivity activity;

    NotificationMoreMessagesCallback(NotificationCenterActivity activity) {
        this.activity = activity;
    }

    public void onMoreMessagesLoaded(UserMessagesBean messagesBean) {
        if (messagesBean != null) {
            activity.pageInfo = messagesBean.pageInfo;
            if (CommonUtils.isNotEmpty(messagesBean.otherList)) {
                activity.messages.addAll(messagesBean.otherList);
            }
        }
        activity.adapter.notifyDataSetChanged();
        // Called on both success and error, so the list's load-more footer ends for every request.
        activity.messageList.loadMoreComplete();
    }

    @Override
    protected void onError(ResultException e) {
        activity.messageList.loadMoreComplete();
    }

    @Override
    public void onNext(Object o) {
        onMoreMessagesLoaded((UserMessagesBean) o);
    }
}
