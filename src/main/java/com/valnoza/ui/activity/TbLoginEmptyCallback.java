/*
 * AlibcLoginCallback whose success and failure methods both do nothing, so whoever passes it gets
 * no response to either outcome.
 */
package com.valnoza.ui.activity;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;

class TbLoginEmptyCallback implements AlibcLoginCallback {
    final NewLoginActivity activity;

    TbLoginEmptyCallback(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String msg) {
    }

    @Override
    public void onSuccess(int code, String msg, String l) {
    }
}
