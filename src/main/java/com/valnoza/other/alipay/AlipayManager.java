/*
 * Starts an Alipay payment on a background thread and reports the outcome to a PayCallback on the
 * main thread. Callers get the single shared instance from getInstance. pay forwards to pay2,
 * which checks its inputs and runs the order string through the SDK's PayTask inside an RxJava
 * chain. The chain is tied to the PermissionActivity's lifecycle_Destroy transformer, and its
 * subscriber turns the result status into one callback method.
 */
package com.valnoza.other.alipay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.valnoza.base.PermissionActivity;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;

import com.valnoza.other.pay.alipay.PayResult;

import rx.Observable;
import rx.functions.Func1;

public class AlipayManager {
    private AlipayManager() { }
    /**
     * The holder class is initialized only on the first getInstance call, so the instance is
     * created lazily and exactly once.
     */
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

    /** same as pay2 */
    public void pay(final Activity activity, String orderInfo, final PayCallback callback) {
        pay2(activity, orderInfo, callback);
    }

    public void pay2(final Activity activity, String orderInfo, final PayCallback callback) {

        // If the activity is not a PermissionActivity, or the order string is null or empty, pay2
        // returns without calling the callback.
        if(!(activity instanceof PermissionActivity)){
            return;
        }

        if(TextUtils.isEmpty(orderInfo)){
            return;
        }

        final PermissionActivity permissionActivity = (PermissionActivity) activity;

        // The map step runs on the io scheduler, which keeps the PayTask call off the main thread.
        // Results are observed on the main thread.
        Observable.just(orderInfo).map(new Func1<String, PayResult>() {
            @Override
            public PayResult call(String orderInfo) {
                PayTask alipay = new PayTask(permissionActivity);
                String result = alipay.pay(orderInfo, true);
                return new PayResult(result);
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose(permissionActivity.<PayResult>lifecycle_Destroy()).subscribe(new ResultCallback<PayResult>() {
            @Override
            public void onNext(PayResult data) {
                // A null callback drops the result, and a null PayResult reports onFailure(1).
                // Statuses map as follows: 9000 goes to onSuccess, 8000 to onPending, 6001 to
                // onCancel, 6002 to onFailure(3) and 4000 to onFailure(2). Any other status calls
                // nothing.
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
                // Errors report onFailure(2), the same code used for status 4000.
                if(callback != null){
                    callback.onFailure(2);
                }
            }
        });
    }

}
