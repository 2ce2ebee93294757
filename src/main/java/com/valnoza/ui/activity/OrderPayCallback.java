/*
 * Handles the server reply to a pay request for an order. It always dismisses the loading
 * indicator first, then branches on the reply's code and the pay type chosen at construction.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.NetworkClient;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.utils.ToastUtil;

import org.json.JSONObject;

/**
 * 去支付
 */
class OrderPayCallback extends ResultSubscriber {
    final OderDetailActivity activity;
    final String payType;

    OrderPayCallback(OderDetailActivity activity, String payType) {
        this.activity = activity;
        this.payType = payType;
    }

    public void onPayResult(JSONObject data) {
        activity.dismissLoading();
        int statusCode = data.optInt("code");
        // Code 100 starts the client payment: WECHAT parses data.paymentInfo as an object into
        // WXPayBean, and ALI passes the paymentInfo string to aliPay.
        if (statusCode == 100) {

            if ("WECHAT".equals(payType)) {
                WXPayBean bean = NetworkClient.gson.fromJson(data.optJSONObject("data").optJSONObject("paymentInfo").toString(), WXPayBean.class);
                activity.wxPay(bean);
            } else if ("ALI".equals(payType)) {
                String aliSalt = data.optJSONObject("data").optString("paymentInfo");
                activity.aliPay(aliSalt);
            }
        } else if (statusCode == 110) {
            activity.queryOrderStatus();
        }

    }
    @Override
    protected void onError(ResultException e) {
        activity.dismissLoading();
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(Object o) {
        onPayResult((JSONObject) o);
    }
}
