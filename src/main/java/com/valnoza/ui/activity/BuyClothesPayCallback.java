/*
 * Reads the response to a clothes purchase payment request and hands off to the matching payment
 * SDK. A code of 100 carries the payment parameters, and payType picks the SDK: 2 parses
 * paymentInfo into a WXPayBean, while 3 passes it on as a raw string. A code of 110 goes straight
 * to the success screen. Any other code, or any other payType, does nothing.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.NetworkClient;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.utils.ToastUtil;

import org.json.JSONObject;

class BuyClothesPayCallback extends ResultSubscriber<JSONObject> {

    final BuyClothesActivity activity;
    /**
     * Must match the payment method the request was made for, because it picks how paymentInfo is
     * read.
     */
    final int payType;

    BuyClothesPayCallback(BuyClothesActivity activity, int payType) {
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    public void onNext(JSONObject data) {
        onPayResult(data);
    }

    public void onPayResult(JSONObject data) {
        final int code = data.optInt("code");
        if (code == 100) {
            //获取支付参数
            if (payType == 2) { //微信支付
                // For WeChat, paymentInfo is a JSON object, so it is converted to a string and
                // parsed with Gson.
                WXPayBean wxPay = NetworkClient.GsonUtils.fromJson(data.optJSONObject("data").optJSONObject("paymentInfo").toString(), WXPayBean.class);
                activity.launchWeChatPay(wxPay);
            } else if (payType == 3) { //支付宝支付
                // For Alipay, paymentInfo is passed on as a plain string, not parsed.
                String operateString = data.optJSONObject("data").optString("paymentInfo");
                activity.launchAliPay(operateString);
            }
        } else if (code == 110) {
            //已付款，跳转到成功页面
            activity.finishPaySuccess(1, true);
        }
    }

    @Override
    protected void onError(ResultException exception) {
        // Request failures only show the server's message; no payment is started.
        ToastUtil.showToastCompat(activity.mActivity, exception.getMsg());
    }
}
