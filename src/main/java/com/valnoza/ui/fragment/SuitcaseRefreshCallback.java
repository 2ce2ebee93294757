/*
 * Reloads the closet in mode 1 when the request ends, whether it succeeded or failed, so the
 * screen catches up with the server either way. The reply string and the error are both ignored.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

//刷新列表
class SuitcaseRefreshCallback extends ResultSubscriber{

    final SuitcaseFragment fragment;
    SuitcaseRefreshCallback(SuitcaseFragment fragment) {
        this.fragment = fragment;
    }

    public void handleRefreshSuccess(String message) {
        fragment.loadClosetData(1);
    }

    @Override
    protected void onError(ResultException exception) {
        fragment.loadClosetData(1);
    }
    @Override
    public void onNext(Object s) {
        handleRefreshSuccess((String) s);
    }

}
