/*
 * Handles an order-cancel response by reloading the activity's default data only when
 * data.cancelResult is true. A missing data object or a false result changes nothing, and errors
 * show their message as a toast.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

import org.json.JSONObject;

class CancelOrderCallback extends ResultSubscriber {
    final CancelOrderListener cancelListener;

    CancelOrderCallback(CancelOrderListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void handleCancelResponse(JSONObject jsonObject) {
        if (jsonObject.optJSONObject("data") != null && jsonObject.optJSONObject("data").optBoolean("cancelResult")) {
            this.cancelListener.activity.getDefaultData();
        }
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showToastView(e.getMsg());
    }

    @Override
    public void onNext(Object t) {
        handleCancelResponse((JSONObject) t);
    }
}
