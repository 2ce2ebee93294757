/*
 * Handles the JSON reply to a payment submission in PointShopActDetailActivity and routes it by
 * payType. WECHAT and ALI hand the returned paymentInfo to the matching payment call. USER_POINT,
 * and a reply with code 110, finish the activity with RESULT_OK and a payFinish extra of 4 or 1.
 * The payType values checked here are the ones PointShopPaySubscriber and
 * PointShopUserPointSubscriber pass to submitPayment.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.valnoza.R;
import com.valnoza.network.NetworkClient;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.utils.ToastUtil;

import org.json.JSONObject;

class PointShopPayResultSubscriber extends ResultSubscriber {

    final PointShopActDetailActivity activity;
    final String payType;

    PointShopPayResultSubscriber(PointShopActDetailActivity activity, String payType) {
        this.activity = activity;
        this.payType = payType;
    }

    public void handlePayResponse(JSONObject t) {
        // optInt yields 0 when "code" is absent, so a missing code, like any code other than 100
        // or 110, leads to no action.
        int code = t.optInt("code");
        if (code == 100) {
            if ("WECHAT".equals(payType)) {
                // For WeChat, data.paymentInfo is a JSON object that Gson turns into a WXPayBean.
                // For ALI, the same key is read as a plain string.
                WXPayBean wxPayBean = NetworkClient.gson.fromJson(t.optJSONObject("data").optJSONObject("paymentInfo").toString(), WXPayBean.class);
                activity.payWithWechat(wxPayBean);
            } else if ("ALI".equals(payType)) {
                String info = t.optJSONObject("data").optString("paymentInfo");
                activity.payWithAli(info);
            } else if ("USER_POINT".equals(payType)) {
                // Uses the same message choice as the WeChat and Alipay callbacks: an empty
                // couponTemplateId gives the payment-success text, otherwise the coupon-product
                // text.
                ToastUtil.showToastCompat(activity.mActivity, TextUtils.isEmpty(activity.pointItemDetail.itemInfo.couponTemplateId) ? activity.getString(R.string.payment_success) : activity.getString(R.string.pay_coupon_product_success));
                Intent intent = new Intent();
                intent.putExtra("payFinish", 4);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        } else if (code == 110) {
            ToastUtil.showToastCompat(activity.mActivity, t.optString("msg"));
            Intent intent = new Intent();
            intent.putExtra("payFinish", 1);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(Object o) {
        JSONObject t = (JSONObject) o;
        handlePayResponse(t);
    }
}
