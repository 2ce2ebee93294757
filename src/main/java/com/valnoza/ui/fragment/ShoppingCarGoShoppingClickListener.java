/*
 * Handles the cart's "go shopping" button. It opens the main screen through
 * NavigationUtils.openMain with the argument 0, then finishes the hosting activity. The click is
 * reported to the click-tracking aspect afterwards in a finally block, and any throwable is
 * rethrown unchanged.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShoppingCarGoShoppingClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final ShoppingCarFragment fragment;

    static {
        initJoinPoint();
    }

    ShoppingCarGoShoppingClickListener(ShoppingCarFragment fragment) {
        this.fragment = fragment;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("ShoppingCarFragment.java", ShoppingCarGoShoppingClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.ShoppingCarGoShoppingClickListener", "android.view.View", "v", "",
                        "void"), 109);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            try {
                NavigationUtils.openMain(fragment.mActivity, 0);
                // The activity finishes only after openMain has been called; if openMain throws,
                // finish is skipped but the click is still reported.
                fragment.mActivity.finish();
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
