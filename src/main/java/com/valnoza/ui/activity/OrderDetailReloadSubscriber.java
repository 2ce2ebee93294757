/*
 * Handles a request for OderDetailActivity whose String reply is not read. Success reloads the
 * page through getDefaultData, and failure shows the server message in an app toast.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class OrderDetailReloadSubscriber extends ResultSubscriber {

    final OderDetailActivity activity;

    OrderDetailReloadSubscriber(OderDetailActivity activity) {
        this.activity = activity;
    }

    public void reloadDefaultData(String result) {
        activity.getDefaultData();
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(Object t) {
        reloadDefaultData((String) t);
    }
}
