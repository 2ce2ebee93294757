/*
 * On success it reloads the closet in mode 1 and shows the reply string as a toast. On error it
 * only toasts the message and does not touch the loading dialog.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class SuitcaseMessageCallback extends ResultSubscriber{

    final SuitcaseFragment fragment;
    SuitcaseMessageCallback(SuitcaseFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessageSuccess(String message) {
        fragment.loadClosetData(1);
        ToastUtil.showToastCompat(fragment.mActivity, message);
    }

    @Override
    protected void onError(ResultException exception) {
        ToastUtil.showToastCompat(fragment.mActivity, exception.getMsg());
    }
    @Override
    public void onNext(Object s) {
        handleMessageSuccess((String) s);
    }
}
