/*
 * Handles a deposit payment response for DepositActivity. The Gson JsonObject is re-parsed as an
 * org.json JSONObject through its string form, and then the code field picks the path. Code 100
 * hands the payment info to an external app through a view intent, 110 goes straight to order
 * creation, and anything else shows the payment-failed toast.
 */
package com.valnoza.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.valnoza.R;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

import org.json.JSONObject;

class DepositPayCallback extends ResultSubscriber{

    final DepositActivity depositActivity;

    DepositPayCallback(DepositActivity activity) {
        depositActivity = activity;
    }

    public void handlePaymentResult(JsonObject result) {
        try {
            JSONObject responseObject = new JSONObject(result.toString());
            // optInt yields 0 when code is absent, and that falls to the payment-failed branch.
            int code = responseObject.optInt("code");
            if(code == 100){
                // If data is missing, dataObject is null and the next line throws; the outer catch
                // turns that into the payment-failed toast. A missing paymentInfo yields an empty
                // string.
                JSONObject dataObject = responseObject.optJSONObject("data");
                String paymentInfo = dataObject.optString("paymentInfo");
                // Uri.encode keeps paymentInfo's own reserved characters inside the url parameter.
                // If no installed app handles the scheme, startActivity throws
                // ActivityNotFoundException and a toast is shown instead.
                try {
                    // hand the payment info over to the Alipay app
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + Uri.encode(paymentInfo)));
                    depositActivity.mActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showToastCompat(depositActivity.mActivity, depositActivity.getString(R.string.ali_alreadysign_aliapp));
                }
            } else if(code == 110){
                depositActivity.jumpToCreateOrder();
            } else{
                ToastUtil.showToastCompat(depositActivity.mActivity, depositActivity.getString(R.string.deposit_toast_payfailed));
            }
        } catch (Exception e) {
            ToastUtil.showToastCompat(depositActivity.mActivity, depositActivity.getString(R.string.deposit_toast_payfailed));
        }
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showToastCompat(depositActivity.mActivity, e.getMsg());
    }

    @Override
    public void onNext(Object jsonObject) {
        this.handlePaymentResult((JsonObject) jsonObject);
    }
}
