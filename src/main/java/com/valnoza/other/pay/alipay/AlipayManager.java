/*
 * Starts an Alipay payment for an order string and reports its outcome through AlipayCallback.
 * getInstance returns one shared manager, and pay runs AlipayPayFunc on an IO thread and hands the
 * PayResult to AlipayResultSubscriber on the main thread.
 */
package com.valnoza.other.pay.alipay;

import android.app.Activity;
import android.text.TextUtils;

import com.valnoza.base.BaseActivity;

import rx.Observable;

/**
 * 支付宝支付管理类
 */

public class AlipayManager {

    AlipayManager() {
        super();
    }

    public static AlipayManager getInstance(){
        return AlipayInstanceHolder.INSTANCE;
    }

    /**
     * 调起支付宝支付
     */
    public void pay(Activity activity, String plainString, final AlipayCallback callback) {
        // Returns silently, with no callback, unless given a BaseActivity and a non-empty order
        // string.
        if (!(activity instanceof BaseActivity) || TextUtils.isEmpty(plainString)) return;
        final BaseActivity baseActivity = (BaseActivity) activity;
        Observable.just(plainString)
                .map(new AlipayPayFunc(this, baseActivity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(baseActivity.<PayResult>lifecycleDestroy())
                .subscribe(new AlipayResultSubscriber(this, callback));
    }

}
