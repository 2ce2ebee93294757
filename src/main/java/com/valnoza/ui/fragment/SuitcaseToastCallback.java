/*
 * On success it toasts the reply string and reloads the closet in mode 1. On error it only toasts
 * the message, leaving the list and the loading dialog unchanged.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class SuitcaseToastCallback extends ResultSubscriber{

    final SuitcaseFragment fragment;
    SuitcaseToastCallback(SuitcaseFragment fragment) {
        this.fragment = fragment;
    }

    public void handleToastSuccess(String message) {
        ToastUtil.showAppToast(message);
        fragment.loadClosetData(1);
    }

    @Override
    protected void onError(ResultException exception) {
        ToastUtil.showAppToast(exception.getMsg());
    }
    @Override
    public void onNext(Object s) {
        handleToastSuccess((String) s);
    }

}
