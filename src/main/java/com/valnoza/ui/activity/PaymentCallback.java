/*
 * Handles the payment-order response for CiZuOderDetailActivity, hiding the loading indicator
 * first on both the success path and the error path, and then letting the JSON "code" decide
 * whether to start a payment or go straight to success.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.NetworkClient;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.utils.ToastUtil;

import org.json.JSONObject;

class PaymentCallback extends ResultSubscriber<JSONObject> {
        final CiZuOderDetailActivity activity;
        /**
         * The values checked are "WECHAT" and "ALI"; with any other method, code 100 does nothing
         * after loading is hidden.
         */
        final String paymentMethod;

        PaymentCallback(CiZuOderDetailActivity activity, String paymentMethod) {
            this.activity = activity;
            this.paymentMethod = paymentMethod;
        }

        public void onPaymentResponse(JSONObject jsonObject) {
            activity.hideLoading();
            int code = jsonObject.optInt("code");
            if (code == 100) {
                WXPayBean bean;
                if ("WECHAT".equals(paymentMethod)) {
                    // For WECHAT, data.paymentInfo is an object that is turned back into a string
                    // and parsed by Gson into WXPayBean, while for ALI it is read as a plain
                    // string.
                    bean = NetworkClient.GsonUtils.fromJson(jsonObject.optJSONObject("data").optJSONObject("paymentInfo").toString(), WXPayBean.class);
                    activity.payByWeChat(bean);
                } else if ("ALI".equals(paymentMethod)) {
                    String info = jsonObject.optJSONObject("data").optString("paymentInfo");
                    activity.payByAlipay(info);
                }
            } else if (code == 110) {
                activity.goToSuccess();
            }
        }

        @Override
        protected void onError(ResultException e) {
            activity.hideLoading();
            ToastUtil.showAppToast(e.getMsg());
        }

        @Override
        public void onNext(JSONObject jsonObject) {
            onPaymentResponse(jsonObject);
        }
    }
