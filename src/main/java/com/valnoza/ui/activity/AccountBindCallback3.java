/*
 * Handles the user-info response of an account-binding request for AccountBindActivity. onNext
 * casts the emitted object to UserInfoBean and routes on its is_binding value, and onError shows
 * the server message as a toast.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.ToastUtil;

class AccountBindCallback3 extends ResultSubscriber {

    final AccountBindActivity accountBindActivity;

    AccountBindCallback3(AccountBindActivity activity) {
        accountBindActivity = activity;
    }

    public void handleUserInfo(UserInfoBean userInfoBean) {
        // is_binding is parsed twice. A value of 0 opens NewBindActivity with the bean's unionid,
        // 1 shows the already-bound toast, and any other value does nothing.
        if (NumberParser.parseInt(userInfoBean.is_binding) == 0) {
            NewBindActivity.startWithUnionId(accountBindActivity.mActivity, userInfoBean.unionid);
        } else if (1 == NumberParser.parseInt(userInfoBean.is_binding)) {
            ToastUtil.showAppToast(accountBindActivity.getString(R.string.bind_toast_bound));
        }
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(Object userInfoBean) {
        this.handleUserInfo((UserInfoBean) userInfoBean);
    }
}
