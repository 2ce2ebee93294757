/*
 * Reads the prepay reply for PayExpressActivity and starts the chosen payment. For code 100 it
 * picks WeChat or Alipay by the payType given at construction; for code 110 it goes straight to
 * order success.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.NetworkClient;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.utils.ToastUtil;

import org.json.JSONObject;

class PayResultSubscriber2 extends ResultSubscriber {

    final PayExpressActivity activity;
    final int payType;

    PayResultSubscriber2(PayExpressActivity activity, int payType) {
        this.activity = activity;
        this.payType = payType;
    }

    public void handlePayResponse(JSONObject result) {
        // Any exception, such as a NullPointerException when data or paymentInfo is missing, is
        // caught and dropped, leaving the screen unchanged.
        try {
            int status = result.optInt("code");
            // Code 100 starts a payment, code 110 skips payment and shows order success, and any
            // other code does nothing.
            if (status == 100) {
                if (payType == 2) {//微信支付
                    // For payType 2 the data.paymentInfo object is turned back into JSON text and
                    // parsed by Gson into a WXPayBean.
                    WXPayBean wxPayBean = NetworkClient.GsonUtils.fromJson(result.optJSONObject("data").optJSONObject("paymentInfo").toString(), WXPayBean.class);
                    activity.payWithWeChat(wxPayBean);
                } else if (payType == 3) {//支付宝支付
                    // For payType 3 paymentInfo is read as a string and passed on unchanged; any
                    // other payType does nothing.
                    String aliPay = result.optJSONObject("data").optString("paymentInfo");
                    activity.payWithAlipay(aliPay);
                }
            } else if (status == 110) {
                activity.navigateToOrderSuccess();
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showToastCompat(activity.mActivity, e.getMsg());
    }

    @Override
    public void onNext(Object t) {
        handlePayResponse((JSONObject) t);
    }
}
