/*
 * Subscriber for the pay request of NewPayActivity that turns the JSON response into the next
 * payment step for the payType given at construction. onNext casts the result to JsonObject.
 * handlePayResponse then branches on its code: 100 starts the flow for payType, 110 records
 * success info and reports success at once, and any other code throws ErrorCodeException with the
 * response's msg. The branches write shared fields on the activity, such as copyText,
 * contractBinding, retryCount and paySuccessInfo.
 */
package com.valnoza.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.valnoza.R;
import com.valnoza.network.NetworkClient;
import com.valnoza.network.result.ErrorCodeException;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.other.pay.wechat.WxPayManager;
import com.valnoza.ui.bean.PaySuccessInfoBean;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.ui.bean.WechatpayUserContractBindingBean;
import com.valnoza.utils.ToastUtil;

class NewPayPayInfoCallback extends ResultSubscriber {

    final NewPayActivity activity;
    final String payType;

    NewPayPayInfoCallback(NewPayActivity activity, String payType) {
        this.activity = activity;
        this.payType = payType;
    }

    public void handlePayResponse(JsonObject responseResult) {
        // JsonObject.get returns null for a missing key, so a response without code fails here
        // before any branch runs.
        int code = responseResult.get("code").getAsInt();
        switch (code) {
            case 100:
                // Alipay contract binding: keeps data.failJumpLink in copyText, then opens
                // data.contractLink inside the Alipay app.
                if ("ALI_CONTRACT_BINDING".equals(payType)) {

                    activity.copyText = responseResult.getAsJsonObject("data").get("failJumpLink").getAsString();

                    String alipayContractUrl = responseResult.getAsJsonObject("data").get("contractLink").getAsString();
                    // The contract URL is run through Uri.encode because it travels as the url
                    // query parameter of the alipays link. Catching ActivityNotFoundException
                    // turns a missing handler for that scheme into a toast instead of a crash.
                    try {
                        Intent aliIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("alipays://platformapi/startapp?appId=20000067" + "&url=" + Uri.encode(alipayContractUrl)));
                        activity.mActivity.startActivity(aliIntent);
                    } catch (ActivityNotFoundException aliInfo) {
                        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.uninstall_ali));
                    }
                } else if ("WECHAT_CONTRACT_BINDING".equals(payType)) {

                    // WeChat contract binding also keeps the fail link in copyText before anything
                    // else.
                    activity.copyText = responseResult.getAsJsonObject("data").get("failJumpLink").getAsString();

                    activity.contractBinding = WechatpayUserContractBindingBean.parse(responseResult);
                    // retryCount goes back to 0 for each new WeChat binding, before the contract
                    // page opens.
                    activity.retryCount = 0;
                    // If parse gives null, only a network error toast is shown and no page opens.
                    if (activity.contractBinding != null) {
                        WxPayManager.getInstance().openWebView(activity.contractBinding.contractLink,activity. contractCallback);
                    }else {
                        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.network_error));
                    }

                } else if ("ALI".equals(payType)) {
                    // Both ALI and WECHAT store successInfo before payment starts. It is turned
                    // back into text and parsed again with Gson into PaySuccessInfoBean.
                    activity.paySuccessInfo = NetworkClient.GsonUtils.fromJson(responseResult.getAsJsonObject("data").getAsJsonObject("successInfo").toString(), PaySuccessInfoBean.class);
                    String paymentInfo = responseResult.getAsJsonObject("data").get("paymentInfo").getAsString();
                    activity.payWithAlipay(paymentInfo);
                } else if ("WECHAT".equals(payType)) {
                    activity.paySuccessInfo = NetworkClient.GsonUtils.fromJson(responseResult.getAsJsonObject("data").getAsJsonObject("successInfo").toString(), PaySuccessInfoBean.class);
                    // For WeChat, paymentInfo is a JSON object parsed into WXPayBean; for Alipay,
                    // it is read as a plain string.
                    WXPayBean wxPayBean = NetworkClient.GsonUtils.fromJson(responseResult.getAsJsonObject("data").getAsJsonObject("paymentInfo").toString(), WXPayBean.class);
                    activity.payWithWechat(wxPayBean);
                }
                // With code 100 and a payType matching none of the four values, nothing happens.
                break;
            case 110:
                activity.paySuccessInfo = NetworkClient.GsonUtils.fromJson(responseResult.getAsJsonObject("data").getAsJsonObject("successInfo").toString(), PaySuccessInfoBean.class);
                // Code 110 skips the payment apps and reports success straight away with result 1.
                activity.notifyPaySuccess(1);
                break;
            default:
                // Any code other than 100 or 110, such as 200, throws with the response's msg and
                // that code.
                throw new ErrorCodeException(responseResult.get("msg").getAsString(), code);
        }
    }

    @Override
    protected void onError(ResultException ex) {
        // Only the message is shown; no field on the activity is reset here.
        ToastUtil.showAppToast(ex.getMsg());
    }

    @Override
    public void onNext(Object o) {
        handlePayResponse((JsonObject) o);
    }
}
