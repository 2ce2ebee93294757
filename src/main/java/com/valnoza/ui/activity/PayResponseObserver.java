package com.valnoza.ui.activity;

import com.valnoza.network.NetworkClient;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.utils.ToastUtil;

import org.json.JSONObject;

/**
 * Reply from the order pay request.
 */
class PayResponseObserver extends ResultSubscriber<JSONObject> {
    final NewCreateDressOrderActivity activity;

    PayResponseObserver(NewCreateDressOrderActivity activity) {
        this.activity = activity;
    }

    public void onPayResponse(JSONObject result) {
        // Loading is hidden first, so it ends on every path, including codes other than 100 and
        // 110.
        activity.hideLoading();
        int code = result.optInt("code");
        if (code == 100) {
            // Only payMethod 2 and 3 start a payment; with any other value nothing happens.
            if (activity.payMethod == 2) {
                // Here paymentInfo is a JSON object; for payMethod 3 it is read as a string
                // instead.
                WXPayBean wxPayBean = NetworkClient.gson.fromJson(result.optJSONObject("data").optJSONObject("paymentInfo").toString(),
                        WXPayBean.class);
                activity.startWeChatPay(wxPayBean);
            } else if (activity.payMethod == 3) {
                String aliPayStr = result.optJSONObject("data").optString("paymentInfo");
                activity.startAliPay(aliPayStr);
            }
        } else if (code == 110) {
            // Code 110 skips the payment SDK and goes straight to openPayResultPage(1).
            activity.openPayResultPage(1, activity.stockBean.paySuccessUrl);
        }
    }

    @Override
    protected void onError(ResultException e) {
        activity.hideLoading();
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(JSONObject result) {
        onPayResponse(result);
    }

}
