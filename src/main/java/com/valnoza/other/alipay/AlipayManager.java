package com.valnoza.other.alipay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.valnoza.base.PermissionActivity;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;

import rx.c_2;
import rx.functions.f;

public class AlipayManager {
    private AlipayManager() { }
    private static class Holder {
        private static final AlipayManager instance = new AlipayManager();
    }
    public static AlipayManager getInstance() {
        return Holder.instance;
    }


    public interface PayCallback{
        void onSuccess();
        void onFailure(int code);
        void onPending();
        void onCancel();
    }

    /**
     * Returns with no callback unless activity is a PermissionActivity and orderInfo is non-empty.
     */
    public void pay2(final Activity activity, String orderInfo, final PayCallback callback) {

        if(!(activity instanceof PermissionActivity)){
            return;
        }

        if(TextUtils.isEmpty(orderInfo)){
            return;
        }

        final PermissionActivity permissionActivity = (PermissionActivity) activity;

        c_2.a(orderInfo).c(new f<String, PayResult>() {
            @Override
            public PayResult call(String orderInfo) {
                // PayTask.pay blocks until the payment flow finishes, so this function must not
                // run on the main thread.
                PayTask alipay = new PayTask(permissionActivity);
                String result = alipay.pay(orderInfo, true);
                return new PayResult(result);
            }
        }).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).a(permissionActivity.<PayResult>lifecycle_Destroy()).b(new ResultCallback<PayResult>() {
            @Override
            public void onNext(PayResult data) {
                // A null result gives failure(1). Any status other than the five listed fires no
                // callback at all.
                if(callback == null) return;
                if(data == null){
                    callback.onFailure(1);
                }else {
                    String resultStatus = data.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        callback.onSuccess();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        callback.onPending();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        callback.onCancel();
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        callback.onFailure(3);
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        callback.onFailure(2);
                    }
                }
            }

            @Override
            protected void onError(ResultException e) {
                if(callback != null){
                    callback.onFailure(2);
                }
            }
        });
    }

}
