/*
 * Opens a one-entry list dialog on a long press of a notification row. Choosing that entry leads
 * to DeleteMessageDialogCallback, which deletes the held bean.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.ui.bean.NotificationMessageBean;
import com.valnoza.utils.DialogUtils;

/**
 * <p>
 * 长按删除
 */
class NotificationItemLongClickListener implements View.OnLongClickListener {
    final NotificationItemInjector owner;
    final NotificationMessageBean bean;

    NotificationItemLongClickListener(NotificationItemInjector owner, NotificationMessageBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public boolean onLongClick(View v) {
        DialogUtils.showListDialog(owner.activity.mActivity, new CharSequence[]{"删除消息"}, new DeleteMessageDialogCallback(this));
        // Returning true consumes the long press, so Android does not also deliver a click when
        // the finger lifts.
        return true;
    }
}
