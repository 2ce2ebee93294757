/*
 * Handles the reply to deleting suitcase items, and ignores the reply string. On success it shows
 * one of two toasts and reloads the closet in mode 1, whose callback hides the loading dialog. On
 * error it hides the dialog here and shows the message.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class SuitcaseDeleteCallback extends ResultSubscriber{

    final SuitcaseFragment fragment;
    /**
     * Set by the caller: true selects the cleared-all message, false the single-item message.
     */
    final boolean clearAll;
    SuitcaseDeleteCallback(SuitcaseFragment fragment, boolean clearAll) {
        this.fragment = fragment;
        this.clearAll = clearAll;
    }

    public void handleDeleteSuccess(String resultStr) {
        if (clearAll) {
            ToastUtil.showToastCompat(fragment.mActivity, "待返架单品已被成功清空");
        } else {
            ToastUtil.showToastCompat(fragment.mActivity, "单品已被成功删除");
        }
        //刷新网络数据
        fragment.loadClosetData(1);
    }
    @Override
    protected void onError(ResultException exception) {
        fragment.loadingDialog.hideLoading();
        ToastUtil.showToastCompat(fragment.mActivity, exception.getMsg());
    }
    @Override
    public void onNext(Object s) {
        handleDeleteSuccess((String) s);
    }
}
