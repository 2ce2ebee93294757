/*
 * Routes the server reply to a payment request on NewPayActivity2 by result code and payType. Code
 * 110 finishes at once with the returned success info. Codes other than 100 and 110 become an
 * ErrorCodeException. Code 100 starts the channel named by payType: an Alipay contract, a WeChat
 * contract web view, an Alipay payment or a WeChat payment. Branches store paySuccessInfo,
 * copyText, contractBinding and pollCount on the activity, and later steps read these.
 */
package com.valnoza.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.valnoza.network.NetworkClient;
import com.valnoza.network.result.ErrorCodeException;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.other.pay.wechat.WxPayManager;
import com.valnoza.ui.bean.PaySuccessInfoBean;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.ui.bean.WechatpayUserContractBindingBean;
import com.valnoza.utils.ToastUtil;

/**
 * 支付回调处理
 */
class PayResponseCallback extends ResultSubscriber<JsonObject> {

    final NewPayActivity2 activity;
    final String payType;

    PayResponseCallback(NewPayActivity2 activity, String payType) {
        this.activity = activity;
        this.payType = payType;
    }

    public void handleResponse(JsonObject object) {
        // A reply without a numeric code, or a branch whose data field is missing, fails with a
        // null dereference on the JsonObject accessors.
        int code = object.get("code").getAsInt();
        if (code != 100) {//非立马成功
            if (code == 110) {//全额抵扣不需要支付
                activity.paySuccessInfo = NetworkClient.gson.fromJson(object.getAsJsonObject("data").getAsJsonObject("successInfo").toString(), PaySuccessInfoBean.class);
                activity.finishPayWithResult(1);
            } else {
                // Carries the server message and code outward instead of starting any payment.
                throw new ErrorCodeException(object.get("msg").getAsString(), code);
            }
        } else {
            // Comparing against the constant means a null payType matches no branch, and code 100
            // then does nothing.
            if ("ALI_CONTRACT_BINDING".equals(payType)) {//代扣签约
                // Keeps the fallback link that is used when the contract cannot be confirmed.
                activity.copyText = object.getAsJsonObject("data").get("failJumpLink").getAsString();
                String contractLink = object.getAsJsonObject("data").get("contractLink").getAsString();
                try {
                    // The contract link is URL-encoded into the url parameter of an alipays scheme
                    // link so it travels as one query value; if no app handles that scheme, a
                    // toast is shown instead.
                    activity.mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + Uri.encode(contractLink))));
                } catch (ActivityNotFoundException ignored) {
                    ToastUtil.showToastCompat(activity.mActivity, activity.getString(2131297653));
                }
            } else if ("WECHAT_CONTRACT_BINDING".equals(payType)) {//微信免密支付签约
                activity.copyText = object.getAsJsonObject("data").get("failJumpLink").getAsString();//微信免密支付签约失败时要打开的连接
                activity.contractBinding = WechatpayUserContractBindingBean.parse(object);
                // Resets the counter that PayStatusCallback uses to limit retries, so each new
                // contract starts at zero.
                activity.pollCount = 0;
                // When parsing yields null, no web view opens; PayStatusPoller then finds no
                // binding and does not query.
                if (activity.contractBinding != null) {//H5签约连接
                    WxPayManager.getInstance().openWebView(activity.contractBinding.contractLink, activity.payCallback);
                } else {//签约失败
                    ToastUtil.showToastCompat(activity.mActivity, activity.getString(2131297210));
                }
            } else if ("ALI".equals(payType)) {//支付宝支付
                // Success info is stored before payWithAlipay runs, so it is already in place
                // during that call.
                activity.paySuccessInfo = NetworkClient.gson.fromJson(object.getAsJsonObject("data").getAsJsonObject("successInfo").toString(), PaySuccessInfoBean.class);
                String paymentInfo = object.getAsJsonObject("data").get("paymentInfo").getAsString();
                activity.payWithAlipay(paymentInfo);
            } else if ("WECHAT".equals(payType)) {//微信支付
                activity.paySuccessInfo = NetworkClient.gson.fromJson(object.getAsJsonObject("data").getAsJsonObject("successInfo").toString(), PaySuccessInfoBean.class);
                // For WeChat, paymentInfo is a JSON object mapped to WXPayBean; for Alipay above,
                // it is read as a plain string.
                WXPayBean wxOrderInfoBean = NetworkClient.gson.fromJson(object.getAsJsonObject("data").getAsJsonObject("paymentInfo").toString(), WXPayBean.class);
                activity.payWithWechat(wxOrderInfoBean);
            }
        }

    }

    @Override
    protected void onError(ResultException exception) {
        ToastUtil.showAppToast(exception.getMsg());
    }

    @Override
    public void onNext(JsonObject data) {
        handleResponse(data);
    }
}
