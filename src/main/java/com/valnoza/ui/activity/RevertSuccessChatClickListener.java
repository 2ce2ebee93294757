/*
 * Forwards a chat click to NavigationUtils.openQiyuChat, passing the activity's mActivity and a
 * fixed label that identifies this success screen as the source.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.utils.NavigationUtils;

class RevertSuccessChatClickListener implements View.OnClickListener {


    final RevertSuccessActivity activity;

    RevertSuccessChatClickListener(RevertSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NavigationUtils.openQiyuChat(activity.mActivity, "预约成功页");
    }
}
