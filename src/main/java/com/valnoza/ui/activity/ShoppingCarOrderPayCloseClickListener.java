/*
 * Closes the payment BottomSheetDialog when its close control is tapped, without touching the
 * payment choice or the order. The dismiss runs inside an AspectJ join point that is reported to
 * the click-tracking aspect.
 */
package com.valnoza.ui.activity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShoppingCarOrderPayCloseClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart pointcut = null;
    final ShoppingCarOrderActivity activity;
    /**
     * The caller supplies this sheet, and this listener only dismisses it.
     */
    final BottomSheetDialog paymentDialog;

    static {
        initPointcut();
    }

    ShoppingCarOrderPayCloseClickListener(ShoppingCarOrderActivity activity, BottomSheetDialog paymentDialog) {
        this.activity = activity;
        this.paymentDialog = paymentDialog;
    }

    private static void initPointcut() {
        Factory factory = new Factory("ShoppingCarOrderActivity.java", ShoppingCarOrderPayCloseClickListener.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.ShoppingCarOrderPayCloseClickListener", "android.view.View", "v", "", "void"), 658);
    }

    @Override
    public void onClick(View v) {
        try {
            // The join point records this listener as both this and target, with the tapped view
            // as its only argument.
            JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
            try {
                this.paymentDialog.dismiss();
            } finally {
                // This runs even if dismiss throws, so every tap is reported.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws the caught Throwable unchecked and never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
