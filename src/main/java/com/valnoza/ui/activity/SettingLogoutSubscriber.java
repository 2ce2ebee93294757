/*
 * Handles the logout reply. On success it clears the app-wide dislike tags, posts a BroadcastLogin
 * event with the returned message on the default EventBus and shows that message as a toast. On
 * failure it shows the error message as a toast.
 */
package com.valnoza.ui.activity;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.other.BroadcastLogin;
import com.valnoza.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 退出响应
 */

class SettingLogoutSubscriber extends ResultSubscriber {

    final SettingActivity activity;

    SettingLogoutSubscriber(SettingActivity activity) {
        this.activity = activity;
    }

    public void handleLogout(String data) {
        // Clearing comes before the event is posted, so subscribers don't see the old tags.
        AppConfig.dislikeTagList.clear();

        BroadcastLogin bol = new BroadcastLogin(true, data);
        EventBus.getDefault().post(bol);
        ToastUtil.showToast(activity.mActivity, data);

    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showToast(activity.mActivity, e.getMsg());
    }

    @Override
    public void onNext(Object o) {
        handleLogout((String) o);
    }
}
