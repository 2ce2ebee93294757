/*
 * Handles the response to a payment request from the order detail screen, hiding the loading
 * indicator first on both success and error.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.NetworkClient;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.utils.ToastUtil;

import org.json.JSONObject;

class PayCallback extends ResultSubscriber {
    final ShoppingCartOrderDetailActivity activity;
    final String payType;

    PayCallback(ShoppingCartOrderDetailActivity activity, String payType) {
        this.activity = activity;
        this.payType = payType;
    }

    public void handlePayResponse(JSONObject jsonObject) {
        this.activity.hideLoading();
        int code = jsonObject.optInt("code");
        // Code 100 passes data.paymentInfo to the activity according to the pay type given at
        // construction. WECHAT parses it as an object into a WXPayBean with Gson, ALI passes it on
        // as a string, and other types do nothing.
        if (code == 100) {
            if ("WECHAT".equals(this.payType)) {
                this.activity.payWithWeChat(NetworkClient.GsonUtils.fromJson(jsonObject.optJSONObject("data").optJSONObject("paymentInfo").toString(), WXPayBean.class));
            } else if ("ALI".equals(this.payType)) {
                this.activity.payWithAlipay(jsonObject.optJSONObject("data").optString("paymentInfo"));
            }
        } else if (code == 110) {
            this.activity.finishAfterPay();
        }
    }

    @Override
    protected void onError(ResultException e) {
        this.activity.hideLoading();
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(Object t) {
        handlePayResponse((JSONObject) t);
    }
}
