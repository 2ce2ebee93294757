/*
 * Handles closing the cart tip banner. It hides the fragment's tipsLayout at once, then calls
 * ProductApi's closeCartTip, passing the fragment's bindUntilDestroy() result and a
 * ShoppingCarTipCloseCallback built with this listener and the activity. The click is then
 * reported to the click-tracking aspect in a finally block, and any throwable is rethrown
 * unchanged.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.network.api.ProductApi;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShoppingCarTipCloseClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final ShoppingCarFragment fragment;

    static {
        initJoinPoint();
    }

    ShoppingCarTipCloseClickListener(ShoppingCarFragment fragment) {
        this.fragment = fragment;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("ShoppingCarFragment.java", ShoppingCarTipCloseClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.ShoppingCarTipCloseClickListener", "android.view.View", "v", "",
                        "void"), 92);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            try {
                // The banner is hidden before the request, so it disappears whatever the request's
                // outcome; GONE also frees the space it took in the layout.
                fragment.tipsLayout.setVisibility(View.GONE);
                // The request's result goes to the callback; onClick does not wait for it before
                // reporting the click.
                ProductApi.getInstance().closeCartTip(fragment.bindUntilDestroy(), new ShoppingCarTipCloseCallback(this, fragment.mActivity));
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
