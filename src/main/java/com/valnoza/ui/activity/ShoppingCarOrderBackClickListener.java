/*
 * Closes ShoppingCarOrderActivity when its back control is tapped, running the finish call inside
 * an AspectJ join point that the click-tracking aspect receives afterwards.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShoppingCarOrderBackClickListener implements View.OnClickListener {
    /**
     * The static initializer creates this once and all instances share it, while onClick builds a
     * fresh join point from it on each tap.
     */
    private static JoinPoint.StaticPart pointcut = null;
    final ShoppingCarOrderActivity activity;

    static {
        initPointcut();
    }

    ShoppingCarOrderBackClickListener(ShoppingCarOrderActivity activity) {
        this.activity = activity;
    }

    private static void initPointcut() {
        Factory factory = new Factory("ShoppingCarOrderActivity.java", ShoppingCarOrderBackClickListener.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onClick", "com.valnoza.ui.activity.ShoppingCarOrderBackClickListener",
                "android.view.View", "v", "", "void"), 239);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
            try {
                this.activity.finish();
            } finally {
                // Reporting happens in finally, so tracking still runs if finish throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws any Throwable unchecked through the generic cast, so the declared return value is
     * never produced.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
