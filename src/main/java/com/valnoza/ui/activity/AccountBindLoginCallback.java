/*
 * Login callback tied to an AccountBindActivity; both the success and the failure result are
 * received and return without changing anything.
 */
package com.valnoza.ui.activity;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;

class AccountBindLoginCallback implements AlibcLoginCallback
{
    final AccountBindActivity activity;

    AccountBindLoginCallback(AccountBindActivity activity)
    {
        this.activity = activity;
    }

    public void onFailure(int i, String s)
    {
    }

    public void onSuccess(int i, String s, String s1)
    {
    }
}
