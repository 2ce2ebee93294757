/*
 * Reloads the fragment's data after a successful request and ignores the String result. A failure
 * only shows the error message as a toast and leaves the current data unchanged.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class SuitcaseingRefreshCallback extends ResultSubscriber<String> {
    private final SuitcaseingFragment fragment;

    SuitcaseingRefreshCallback(SuitcaseingFragment suitcaseingFragment) {
        this.fragment = suitcaseingFragment;
    }

    public void onRefreshSuccess(String result) {
        fragment.getDefaultData();
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(String s) {
        onRefreshSuccess(s);
    }
}
