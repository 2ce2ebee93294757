/*
 * Handles the result of an Alibc login on the account-bind screen. On success it copies the
 * current session's nick, avatar URL and openId into a TBSessionBean and passes it to
 * AccountBindActivity.bindTaobaoAccount.
 */
package com.valnoza.ui.activity;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.valnoza.ui.bean.TBSessionBean;
import com.valnoza.utils.ToastUtil;

class AccountBindLoginCallback2 implements AlibcLoginCallback {
    final AccountBindActivity activity;

    AccountBindLoginCallback2(AccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int i, String s) {
        ToastUtil.showAppToast("淘宝授权登录失败!");
    }

    @Override
    public void onSuccess(int loginResult, String openId, String userNick) {
        //登录结果 返回2则登录授权成功
        if (loginResult == 2) {
            AlibcLogin alibcLogin = AlibcLogin.getInstance();
            // Without a session nothing is bound and no toast appears. The values come from the
            // session, not from the callback's openId and userNick arguments.
            if (null != alibcLogin.getSession()) {
                TBSessionBean bean = new TBSessionBean(alibcLogin.getSession().nick, alibcLogin.getSession().avatarUrl, alibcLogin.getSession().openId);
                activity.bindTaobaoAccount(bean);
            }
        } else {
            ToastUtil.showAppToast("获取淘宝信息失败!");
        }
    }
}
