/*
 * Receives the result of an AlibcLogin authorization. On code 2 with a session present, it copies
 * nick, avatarUrl and openId into a TBSessionBean and passes it to loginTaobao. Other codes and
 * failures show a toast.
 */
package com.valnoza.ui.activity;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.valnoza.ui.bean.TBSessionBean;
import com.valnoza.utils.ToastUtil;

class TbLoginCallback implements AlibcLoginCallback {

    final NewLoginActivity activity;

    TbLoginCallback(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showAppToast("淘宝授权登录失败!");
    }

    @Override
    public void onSuccess(int code, String msg, String l) {
        if (code == 2) {
            AlibcLogin alibcLogin = AlibcLogin.getInstance();
            // With code 2 but no session, nothing happens and no message is shown.
            if (null != alibcLogin.getSession()) {
                TBSessionBean session = new TBSessionBean(alibcLogin.getSession().nick, alibcLogin.getSession().avatarUrl, alibcLogin.getSession().openId);
                activity.loginTaobao(session);
            }
        } else {
            ToastUtil.showAppToast("获取淘宝信息失败!");
        }
    }
}
