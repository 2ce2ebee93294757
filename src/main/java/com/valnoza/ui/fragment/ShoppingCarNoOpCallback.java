/*
 * Result subscriber whose onNext and onError are both empty, so neither a result nor an error
 * changes any state. It is built with a ShoppingCarTipCloseClickListener and a context that goes
 * to the superclass.
 */
package com.valnoza.ui.fragment;

import android.content.Context;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

class ShoppingCarNoOpCallback extends ResultSubscriber {
    /**
     * 外围调用类，用于引用调用
     */
    final ShoppingCarTipCloseClickListener carFragmentRef;

    ShoppingCarNoOpCallback(ShoppingCarTipCloseClickListener carFragmentRef, Context context) {
        super(context);
        this.carFragmentRef = carFragmentRef;
    }

    @Override
    protected void onError(ResultException e) {

    }

    @Override
    public void onNext(Object o) {

    }
}
