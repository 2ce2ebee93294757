/*
 * Closes the payment-success activity when its back view is clicked, and reports every such click
 * to a click-tracking aspect, even when closing throws.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PaySuccessBackClickListener implements android.view.View.OnClickListener {
    /**
     * Stays null until the static initializer fills it, so onClick relies on class initialization
     * having run first.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final PaySuccessActivity activity;

    private static void ajc$preClinit() {
        Factory factory = new Factory("PaySuccessActivity.java", PaySuccessBackClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.PaySuccessBackClickListener", "android.view.View", "v", "", "void"), 68);
    }

    PaySuccessBackClickListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Built before finishing, so the tracking call receives this listener and the clicked
            // view.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
            try {
                PaySuccessActivity paySuccessActivity = this.activity;
                paySuccessActivity.finish();
            } finally {
                // Sits in finally so the click is reported even if finish throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(makeJP);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked generic cast lets checked throwables pass through unchanged without being
        // declared.
        throw (T) thrown;
    }

    static {
        ajc$preClinit();
    }
}
