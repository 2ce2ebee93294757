/*
 * Receives the result of a delete request for one notification message. On success it drops that
 * message from the center's list, redraws the list and shows the server's message, and on failure
 * it shows the error text.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.NotificationMessageBean;
import com.valnoza.utils.ToastUtil;

class NotificationDeleteCallback extends ResultSubscriber {
    final NotificationCenterActivity activity;
    final NotificationMessageBean bean;

    NotificationDeleteCallback(NotificationCenterActivity activity, NotificationMessageBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    public void onDeleteSuccess(String msg) {
        // Removal goes through List.remove(Object), so it matches by equals on the bean held since
        // the long press.
        activity.messages.remove(bean);
        activity.adapter.notifyDataSetChanged();
        ToastUtil.showToastCompat(activity.mActivity, msg);
    }
    @Override
    protected void onError(ResultException e) {
        ToastUtil.showToastCompat(activity.mActivity, e.getMsg());
    }

    @Override
    public void onNext(Object o) {
        // The success payload is expected to be a String message, and any other type fails this
        // cast.
        onDeleteSuccess((String) o);
    }
}
