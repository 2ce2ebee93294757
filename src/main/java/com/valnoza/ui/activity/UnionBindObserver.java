/*
 * Handles a binding check that returns a unionid. An is_binding of 0 opens
 * BindActivity.startForUnion with that unionid, 1 logs in through onUserLogin with true, and other
 * values are ignored. Failures show the server message.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.ToastUtil;

class UnionBindObserver extends ResultSubscriber<UserInfoBean> {
    private final NewLoginActivity activity;

    UnionBindObserver(NewLoginActivity activity) {
        this.activity = activity;
    }

    public void onUnionBindCheck(UserInfoBean data) {
        if (NumberParser.parseInt(data.is_binding) == 0) {
            // Unlike in TbBindObserver, the id passed to the bind screen comes from the reply, not
            // from the constructor.
            BindActivity.startForUnion(activity, data.unionid);
        }else if (1 == NumberParser.parseInt(data.is_binding)) {
            activity.onUserLogin(data, true);
        }
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(UserInfoBean data) {
        onUnionBindCheck(data);
    }

}
