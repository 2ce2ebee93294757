/*
 * Reports the outcome of a CanbuyPostingFragment request as an app toast: the returned string on
 * success, or the message carried by the ResultException on failure.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class CanbuyPostingCallback2 extends ResultSubscriber<String> {

    final CanbuyPostingFragment fragment;

    CanbuyPostingCallback2(CanbuyPostingFragment $owner) {
        super();
        this.fragment = $owner;
    }

    @Override
    public void onNext(String s) {
        ToastUtil.showAppToast(s); //请求成功
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToast(e.getMsg());
    }
}
