/*
 * Handles the reply to using a coupon. Only the string "true", in any letter case, reloads the
 * closet in mode 1; any other value shows a failure message. Both the failure and error messages
 * use showAppToastView.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class SuitcaseUseCouponCallback extends ResultSubscriber{

    final SuitcaseFragment fragment;
    SuitcaseUseCouponCallback(SuitcaseFragment fragment) {
        this.fragment = fragment;
    }

    public void handleUseResult(String boolStr) {
        if("true".equalsIgnoreCase(boolStr))
            fragment.loadClosetData(1);
        else
            ToastUtil.showAppToastView("使用失败!");
    }
    @Override
    protected void onError(ResultException exception) {
        ToastUtil.showAppToastView(exception.getMsg());
    }
    @Override
    public void onNext(Object s) {
        handleUseResult((String) s);
    }
}
