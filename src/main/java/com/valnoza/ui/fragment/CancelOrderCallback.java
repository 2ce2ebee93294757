/*
 * Handles the cancel-order response for the owning click listener. Only when the response's data
 * object has cancelResult true does the fragment reload its data; a false or missing result
 * changes nothing. A failed request shows the error message as a toast.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

import org.json.JSONObject;

class CancelOrderCallback extends ResultSubscriber<JSONObject> {
    private final SuitcaseingSingleRentConfirmClickListener owner;

    CancelOrderCallback(SuitcaseingSingleRentConfirmClickListener owner) {
        this.owner = owner;
    }

    public void onCancelResult(JSONObject jsonObject) {
        JSONObject data = jsonObject.optJSONObject("data");
        if (data != null && data.optBoolean("cancelResult")) {
            owner.fragment.getDefaultData();
        }
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToastView(e.getMsg());
    }

    @Override
    public void onNext(JSONObject jsonObject) {
        onCancelResult(jsonObject);
    }
}
