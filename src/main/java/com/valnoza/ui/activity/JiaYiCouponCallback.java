/*
 * Handles the response for SelectJiaYiCouponActivity. A success string is shown as a toast, and
 * the screen closes with RESULT_OK and no data. An error only shows its message as a toast, and
 * the screen stays open.
 */
package com.valnoza.ui.activity;

import android.app.Activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

/**
 * JiaYi 优惠券选择结果回调
 */
class JiaYiCouponCallback extends ResultSubscriber {

    final SelectJiaYiCouponActivity activity;

    JiaYiCouponCallback(SelectJiaYiCouponActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求成功：提示消息并关闭页面
     *
     * @param message 返回的提示消息
     */
    public void onSuccess(String message) {
        ToastUtil.showAppToast(message);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    protected void onError(ResultException exception) {
        ToastUtil.showAppToast(exception.getMsg());
    }

    @Override
    public void onNext(Object o) {
        // The payload must be a String; any other type throws ClassCastException here.
        onSuccess((String) o);
    }
}
