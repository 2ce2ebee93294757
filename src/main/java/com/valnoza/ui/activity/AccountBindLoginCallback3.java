/*
 * Acts on the result of a login request made while binding an account. The response's loginStep is
 * parsed to an int and chooses the next step, using the session passed in at construction. If the
 * request fails, the server's message is shown as a toast.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.TBLoginBean;
import com.valnoza.ui.bean.TBSessionBean;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.ToastUtil;

class AccountBindLoginCallback3 extends ResultSubscriber {
    final AccountBindActivity activity;
    final TBSessionBean session;

    AccountBindLoginCallback3(AccountBindActivity activity, TBSessionBean session) {
        this.activity = activity;
        this.session = session;
    }

    @Override
    public void onNext(Object t) {
        TBLoginBean bean = (TBLoginBean) t;
        int step = NumberParser.parseInt(bean.loginStep);

        // Step 1 opens the bind screen and step 2 shows the failure toast. Any other value,
        // including whatever NumberParser gives for text it cannot parse, does nothing.
        switch (step) {
            case 1:
                NewBindActivity.startWithTaobaoSession(activity.mActivity, session);
                break;
            case 2:
                ToastUtil.showAppToast(activity.getString(R.string.bind_tb_failed));
                break;
        }
    }

    @Override
    protected void onError(ResultException ex) {
        ToastUtil.showAppToast(ex.getMsg());
    }
}
