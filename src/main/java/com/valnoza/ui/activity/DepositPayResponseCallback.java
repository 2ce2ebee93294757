/*
 * Dispatches a pay response to the DepositActivity flow that matches the payType given at
 * construction. With code 100, one of four start methods receives the whole response, and with 110
 * order creation is entered directly. Other codes are ignored without feedback.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

import org.json.JSONObject;

class DepositPayResponseCallback extends ResultSubscriber{

    final DepositActivity depositActivity;
    final String payType;

    DepositPayResponseCallback(DepositActivity activity, String payType) {
        depositActivity = activity;
        this.payType = payType;
    }

    public void handlePayResponse(JSONObject response) {
        try {
            int retCode = response.optInt("code");
            if(retCode == 100){
                // The comparison is exact and case-sensitive, so a payType matching none of the
                // four names makes a code-100 response do nothing.
                if("WECHAT".equals(payType)){
                    depositActivity.startWeChatPayment(response);
                } else if("ALI".equals(payType)){
                    depositActivity.startAliPayment(response);
                } else if("ALI_CONTRACT_BINDING".equals(payType)){
                    depositActivity.startAliContractBinding(response);
                } else if("WECHAT_CONTRACT_BINDING".equals(payType)){
                    depositActivity.startWeChatContractBinding(response);
                }
            } else if(retCode == 110){
                depositActivity.jumpToCreateOrder();
            }
        } catch (Exception e) {
            // Any exception thrown by a start method ends up here and is reported as a payment
            // failure.
            ToastUtil.showToastCompat(depositActivity.mActivity, depositActivity.getString(R.string.deposit_toast_payfailed));
        }
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showToastCompat(depositActivity.mActivity, e.getMsg());
    }

    @Override
    public void onNext(Object jsonObject) {
        // The emitted value must be an org.json JSONObject, unlike DepositPayCallback, which
        // expects a Gson JsonObject; any other type throws ClassCastException here.
        this.handlePayResponse((JSONObject) jsonObject);
    }
}
