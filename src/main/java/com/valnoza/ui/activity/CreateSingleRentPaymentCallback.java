/*
 * Handles the server's answer to a payment request for a single-rent order. The reply's code
 * chooses the path: 100 hands the server's payment info to the SDK for the chosen paymentType, and
 * 110 means already paid. A failed request shows the message and opens the order detail.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.NetworkClient;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.utils.ToastUtil;

import org.json.JSONObject;

class CreateSingleRentPaymentCallback extends ResultSubscriber {

    final CreateSingleRentOrderActivity activity;
    final String paymentType;

    CreateSingleRentPaymentCallback(CreateSingleRentOrderActivity activity, String paymentType) {
        this.activity = activity;
        this.paymentType = paymentType;
    }

    @Override
    protected void onError(ResultException ex) {
        activity.hideLoading();
        ToastUtil.showAppToast(ex.getMsg());
        activity.goToOrderDetail();
    }

    @Override
    public void onNext(Object result) {
        JSONObject resp = (JSONObject) result;
        // The loading view is hidden before any branch, so it clears even when the code is neither
        // 100 nor 110 and nothing else happens.
        activity.hideLoading();
        int code = resp.optInt("code");
        // For any code other than 100 or 110, or a paymentType other than WECHAT or ALI, the
        // loading view is hidden and nothing else happens.
        if (code == 100) {
            //请求第三方支付
            if ("WECHAT".equals(paymentType)) {
                // For WECHAT, data.paymentInfo must be a JSON object; it is turned back into text
                // and parsed into WXPayBean with the shared gson.
                WXPayBean wxPayBean = NetworkClient.gson.fromJson(resp.optJSONObject("data")
                        .optJSONObject("paymentInfo").toString(), WXPayBean.class);
                activity.payWithWechat(wxPayBean);
            } else if ("ALI".equals(paymentType)) {
                // For ALI, the same field is passed on as a raw string for the Alipay SDK.
                String paymentJson = resp.optJSONObject("data").optString("paymentInfo");
                activity.payWithAli(paymentJson);
            }
        } else if (code == 110) {
            /* 支付成功 */
            activity.goToPaySuccess();
        }

    }

}
