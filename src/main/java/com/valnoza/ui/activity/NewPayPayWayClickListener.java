/*
 * Selects a payment method on the payment page. It stores its fixed position as the activity's
 * payWayIndex and redraws the payment options, reporting each click to the Sensors Data click
 * aspect.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

class NewPayPayWayClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint = null;

    private static void createJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewPayActivity.java", NewPayPayWayClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.NewPayPayWayClickListener", "android.view.View", "view", "", "void"), 962);
    }

    static {
        createJoinPoints();
    }

    final NewPayActivity activity;
    final int position;

    NewPayPayWayClickListener(final NewPayActivity activity, final int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint joinPoint1 = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, view);
            try {
                // The index is stored before showPayWays, so the redraw sees the new choice.
                // Unlike card taps, re-tapping the current method is not filtered and simply
                // redraws.
                activity.payWayIndex = position;
                activity.showPayWays();
            } finally {
                // Runs after the redraw, or after it throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint1);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
