/*
 * Acts on the pay request reply by its code. Code 100 starts payment through the channel named by
 * payType: WECHAT parses data.paymentInfo into a WXPayBean, and ALI passes paymentInfo as a
 * string. Code 110 leaves for the order list, and other codes do nothing. A request error shows an
 * app toast and runs the activity's exit after a failed payment.
 */
package com.valnoza.ui.activity;

import android.content.Context;

import com.valnoza.network.NetworkClient;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.utils.ToastUtil;

import org.json.JSONObject;

/**
 * 调起支付的接口
 */
class ShoppingCarPaySubscriber extends ResultSubscriber {

    /**
     * Only "WECHAT" or "ALI" starts a payment. Because equals is called on the literal, a null
     * payType simply matches nothing.
     */
    final String payType;

    final ShoppingCarOrderActivity activity;

    ShoppingCarPaySubscriber(ShoppingCarOrderActivity activity, Context context, String payType) {
        super(context);
        this.activity = activity;
        this.payType = payType;

    }

    public void handlePayResponse(JSONObject data) {
        // optInt gives 0 when code is missing or not a number, and 0 matches neither branch.
        int examineCode = data.optInt("code");
        if (examineCode == 100) {
            if ("WECHAT".equals(payType)) {
                //拉起微信支付
                WXPayBean bean = NetworkClient.gson.fromJson(data.optJSONObject("data").optJSONObject("paymentInfo").toString(), WXPayBean.class);
                activity.payWithWeChat(bean);
            } else if ("ALI".equals(payType)) {
                //拉起支付宝支付
                String ali = data.optJSONObject("data").optString("paymentInfo");
                activity.payWithAli(ali);
            }
        } else if (examineCode == 110) {
            activity.exitToOrderList();
        }
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToast(e.getMsg());
        activity.exitAfterPayFailure();
    }

    @Override
    public void onNext(Object o) {
        handlePayResponse((JSONObject) o);
    }

}
