package com.valnoza.other.pay.alipay;

import android.app.Activity;
import android.text.TextUtils;

import com.valnoza.base.BaseActivity;

import rx.i;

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
        // Only a BaseActivity is accepted because the chain is bound to its lifecycleDestroy();
        // any other activity or an empty order string returns without ever calling the callback.
        if (!(activity instanceof BaseActivity) || TextUtils.isEmpty(plainString)) return;
        final BaseActivity baseActivity = (BaseActivity) activity;
        i.a(plainString)
                .c(new AlipayPayFunc(this, baseActivity))
                .b(rx.d.a_2.a())
                .a(rx.a.b.a_2.a())
                .a(baseActivity.<PayResult>lifecycleDestroy())
                .b(new AlipayResultSubscriber(this, callback));
    }

}
