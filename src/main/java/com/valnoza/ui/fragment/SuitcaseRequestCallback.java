/*
 * On success it reloads the closet in mode 1 without reading the reply, and UserClosetCallback
 * then hides the loading dialog. On error it hides the dialog here and toasts the message.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class SuitcaseRequestCallback extends ResultSubscriber{

    final SuitcaseFragment fragment;
    SuitcaseRequestCallback(SuitcaseFragment fragment) {
        this.fragment = fragment;
    }

    public void handleRequestSuccess(String boolStr) {
        fragment.loadClosetData(1);
    }
    @Override
    protected void onError(ResultException exception) {
        fragment.loadingDialog.hideLoading();
        ToastUtil.showAppToast(exception.getMsg());
    }
    @Override
    public void onNext(Object s) {
        handleRequestSuccess((String) s);
    }
}
