/*
 * Handles the server's reply to a login made with an AlibcLogin session. loginStep 1 sends the
 * user to BindActivity with the session, loginStep 2 logs in with loginData, and failures show the
 * server message.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.TBLoginBean;
import com.valnoza.ui.bean.TBSessionBean;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.ToastUtil;

class TbLoginObserver extends ResultSubscriber<TBLoginBean> {
    private final NewLoginActivity loginActivity;
    /**
     * Kept so that the same session can be handed to BindActivity.startForTaobao when the reply
     * asks for binding.
     */
    private final TBSessionBean session;

    TbLoginObserver(NewLoginActivity activity, TBSessionBean session) {
        this.loginActivity = activity;
        this.session = session;
    }

    public void onTbLoginResponse(TBLoginBean data) {
        int step = NumberParser.parseInt(data.loginStep);
        // Steps other than 1 and 2 are ignored.
        if (step == 1) {
            BindActivity.startForTaobao(loginActivity, session);
        } else if (step == 2) {
            loginActivity.onUserLogin(data.loginData, true);
        }
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(TBLoginBean data) {
        onTbLoginResponse(data);
    }

}
