/*
 * Handles a binding check for the account behind openId. An is_binding of 0 opens BindActivity
 * through startForWeibo with that openId; 1 logs in through onUserLogin with true; any other value
 * does nothing. Failures show the server message.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.ToastUtil;

class TbBindObserver extends ResultSubscriber<UserInfoBean> {
    private final NewLoginActivity activity;
    private final String openId;

    TbBindObserver(NewLoginActivity activity, String openId) {
        this.activity = activity;
        this.openId = openId;
    }

    public void onTbBindCheck(UserInfoBean data) {
        // The bind screen receives the openId kept from construction; the reply only supplies
        // is_binding.
        if (NumberParser.parseInt(data.is_binding) == 0) {
            //进入绑定页
            BindActivity.startForWeibo(activity, openId);
        } else if (1 == NumberParser.parseInt(data.is_binding)) {
            activity.onUserLogin(data, true);
        }
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(UserInfoBean data) {
        onTbBindCheck(data);
    }

}
