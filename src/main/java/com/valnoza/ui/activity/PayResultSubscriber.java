/*
 * Handles the server's answer to a payment request on the buy screen and passes the payment data
 * to the payment SDK chosen by payType.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.NetworkClient;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.utils.ToastUtil;

import org.json.JSONObject;

class PayResultSubscriber extends ResultSubscriber {
    final SuitcasingClothesBuyActivity activity;
    final String payType;

    PayResultSubscriber(SuitcasingClothesBuyActivity activity, String payType) {
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    public void onNext(Object result) {
        this.handlePayResult((JSONObject) result);
    }

    public void handlePayResult(JSONObject response) {
        // Loading is hidden first, whatever the code.
        this.activity.hideLoading();
        // A missing code reads as 0 and matches neither branch, so the screen is left as it is.
        int code = response.optInt("code");
        // Code 100 starts a payment. For WECHAT the paymentInfo object is mapped to WXPayBean; for
        // ALI the paymentInfo string is passed unchanged; any other payType does nothing. If the
        // data object is missing, optJSONObject returns null and the chained call throws.
        if(code == 100) {
            String paymentInfo;
            if("WECHAT".equals(this.payType)) {
                paymentInfo = response.optJSONObject("data").optJSONObject("paymentInfo").toString();
                WXPayBean wxPayBean = NetworkClient.gson.fromJson(paymentInfo, WXPayBean.class);
                this.activity.payByWeChat(wxPayBean);
            } else if("ALI".equals(this.payType)) {
                paymentInfo = response.optJSONObject("data").optString("paymentInfo");
                this.activity.payByAlipay(paymentInfo);
            }
        } else if(code == 110) {
            this.activity.goToSuccess(true);
        }

    }

    @Override
    protected void onError(ResultException e) {
        // On failure the server message is shown and payment state is reset, so the user can try
        // again.
        this.activity.hideLoading();
        ToastUtil.showAppToast(e.getMsg());
        this.activity.resetPayState();
    }
}
