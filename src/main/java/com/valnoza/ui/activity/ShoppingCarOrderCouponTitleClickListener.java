/*
 * Dismisses a BottomSheetDialog when the view it is attached to is tapped. The dismiss is wrapped
 * in an AspectJ join point that is reported to the click-tracking aspect afterwards.
 */
package com.valnoza.ui.activity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShoppingCarOrderCouponTitleClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart pointcut = null;
    final ShoppingCarOrderActivity activity;
    /**
     * This is the sheet the listener closes; the caller supplies it and it is never created here.
     */
    final BottomSheetDialog dialog;

    static {
        initPointcut();
    }

    ShoppingCarOrderCouponTitleClickListener(ShoppingCarOrderActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    private static void initPointcut() {
        Factory factory = new Factory("ShoppingCarOrderActivity.java", ShoppingCarOrderCouponTitleClickListener.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.ShoppingCarOrderCouponTitleClickListener", "android.view.View", "v", "", "void"), 824);
    }

    @Override
    public void onClick(View v) {
        try {
            // Captures this listener and the clicked view so the aspect can see what was tapped.
            JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
            try {
                this.dialog.dismiss();
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            // Rethrows the same Throwable without wrapping it, through the generic cast in
            // rethrow.
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
