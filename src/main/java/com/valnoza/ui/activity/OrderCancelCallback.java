/*
 * Handles the reply to an order cancel request. The screen closes only when the reply's data
 * object has cancelResult true, and errors are shown as an app toast.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

import org.json.JSONObject;

class OrderCancelCallback extends ResultSubscriber {
    final OrderCancelConfirmListener owner;

    OrderCancelCallback(OrderCancelConfirmListener owner) {
        this.owner = owner;
    }

    public void onCancelResult(JSONObject eBean) {
        // optJSONObject returns null when "data" is absent or not an object, so this check skips
        // the finish instead of failing.
        if (eBean.optJSONObject("data") != null) {
            // optBoolean gives false for a missing or non-boolean cancelResult, which leaves the
            // activity open.
            if (eBean.optJSONObject("data").optBoolean("cancelResult")) {
                owner.activity.finish();
            }
        }
    }
    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToastView(e.getMsg());
    }

    @Override
    public void onNext(Object o) {
        onCancelResult((JSONObject) o);
    }
}
