/*
 * Handles the server reply to a binding check for a phone number. When the returned user info says
 * the account is not bound yet, it opens the binding screen with that phone. When it says bound,
 * it shows a toast, and a failed request shows the server's message.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.ToastUtil;

class AccountBindCallback2 extends ResultSubscriber<UserInfoBean> {
    final String phone;
    final AccountBindActivity activity;

    AccountBindCallback2(AccountBindActivity activity, String str) {
        this.activity = activity;
        this.phone = str;
    }

    public void onBindingChecked(UserInfoBean userInfoBean) {
        // is_binding is parsed to an int, and any value other than 0 or 1 falls through both
        // branches, leaving the screen unchanged with no message.
        if (NumberParser.parseInt(userInfoBean.is_binding) == 0) {
            NewBindActivity.startWithWeiboUid(this.activity.mActivity, this.phone);
        } else if (1 == NumberParser.parseInt(userInfoBean.is_binding)) {
            ToastUtil.showAppToast(this.activity.getString(R.string.account_binded));
        }
    }

    @Override
    protected void onError(ResultException resultException) {
        ToastUtil.showAppToast(resultException.getMsg());
    }

    @Override
    public void onNext(UserInfoBean userInfoBean) {
        onBindingChecked(userInfoBean);
    }
}
