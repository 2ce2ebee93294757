/*
 * Shows the point toast carried in a response by passing its pointToastVO to ActivityUtil's
 * showPoint with the flag false.
 */
package com.valnoza.network.api;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ToastShowBeanWrapper;
import com.valnoza.utils.ActivityUtil;

class ToastSubscriber extends ResultSubscriber<ToastShowBeanWrapper> {
    final ProductApi owner;

    ToastSubscriber(ProductApi owner) {
        this.owner = owner;
    }

    public void showToast(ToastShowBeanWrapper toastWrapper) {
        // toastWrapper and its pointToastVO come straight from the response and are not checked
        // before use.
        ActivityUtil.getInstance().showPoint(toastWrapper.pointToastVO, false);
    }

    /**
     * Errors are dropped, so a failed request shows no toast and no message.
     */
    @Override
    protected void onError(ResultException e) {
    }

    @Override
    public void onNext(ToastShowBeanWrapper toastWrapper) {
        showToast(toastWrapper);
    }
}
