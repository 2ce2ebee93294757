/*
 * Runs the blocking Alipay SDK call that turns an order string into a PayResult, as the map step
 * of AlipayManager.pay.
 */
package com.valnoza.other.pay.alipay;

import com.alipay.sdk.app.PayTask;
import com.valnoza.base.BaseActivity;

import rx.functions.Func1;

class AlipayPayFunc implements Func1 {
    final AlipayManager manager;
    final BaseActivity activity;

    AlipayPayFunc(AlipayManager manager, BaseActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    public PayResult pay2(String s) {
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(s, true);
        return new PayResult(result);
    }

    @Override
    public Object call(Object o) {
        // Raw Func1, so the input must be a String or the cast throws.
        return pay2((String) o);
    }
}
