/*
 * Maps the PayResult emitted by AlipayManager.pay onto AlipayCallback methods, and turns each
 * ResultException reported to it into ERROR_PAY.
 */
package com.valnoza.other.pay.alipay;

import android.text.TextUtils;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

class AlipayResultSubscriber extends ResultSubscriber {
    final AlipayManager manager;
    final AlipayCallback callback;

    AlipayResultSubscriber(AlipayManager manager, AlipayCallback callback) {
        super();
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * Chooses the callback by resultStatus; a status outside the five listed below, including
     * null, gives no callback at all.
     */
    public void handleResult(PayResult result) {
        // A null callback makes the whole result a no-op.
        if (callback == null) return;
        if (result == null) {
            callback.onError(AlipayCallback.ERROR_RESULT);
        } else {
            String resultStatus = result.getResultStatus();
            if (TextUtils.equals(resultStatus, "9000")) {
                //支付成功
                callback.onSuccess();
            } else if (TextUtils.equals(resultStatus, "8000")) {
                //正在处理
                callback.onProcessing();
            } else if (TextUtils.equals(resultStatus, "6001")) {
                //用户中途取消
                callback.onCancel();
            } else if (TextUtils.equals(resultStatus, "6002")) {
                //网络连接错误
                callback.onError(AlipayCallback.ERROR_NETWORK);
            } else if (TextUtils.equals(resultStatus, "4000")) {
                //支付错误
                callback.onError(AlipayCallback.ERROR_PAY);
            }
        }
    }

    @Override
    protected void onError(ResultException error) {
        // Every ResultException becomes ERROR_PAY, whatever its cause, so callers cannot tell it
        // apart from a 4000 status.
        if (callback != null) {
            callback.onError(AlipayCallback.ERROR_PAY);
        }
    }

    @Override
    public void onNext(Object o) {
        // Items arrive here on the main thread because of observeOn in AlipayManager.pay, so
        // callback methods run there.
        handleResult((PayResult) o);
    }
}
